package app.ui.document;

import android.view.animation.DecelerateInterpolator;

/**
 * Scales the secondary button back to full size over 150 ms, then runs OpenGalleryTask once the animation ends.
 */
public final class SecondaryScaleUpTask implements Runnable {
    public final HomeFragment fragment;

    public SecondaryScaleUpTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.secondaryButton.animate().scaleX(1F).setDuration(150).setInterpolator(new DecelerateInterpolator()).scaleY(1F).withEndAction(new OpenGalleryTask(fragment)).start();
    }
}
