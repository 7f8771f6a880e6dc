package app.ui.document;

import android.view.animation.DecelerateInterpolator;

/**
 * Scales the secondary button back to full size over 150 ms, then runs RefreshTask once the animation ends.
 */
public final class AnimateScaleRunnable implements Runnable {
    public final HomeFragment fragment;

    public AnimateScaleRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.secondaryButton.animate().scaleX(1F).setDuration(150).setInterpolator(new DecelerateInterpolator()).scaleY(1F).withEndAction(new RefreshTask(fragment)).start();
    }
}
