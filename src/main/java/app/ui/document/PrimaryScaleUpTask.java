/*
 * A Runnable tied to one HomeFragment that animates its primaryButton's X and Y scale to 1 over
 * 150 ms with deceleration. The follow-up waits for the animation's end, not the call.
 */
package app.ui.document;

import android.view.animation.DecelerateInterpolator;

public final class PrimaryScaleUpTask implements Runnable {
    public final HomeFragment host;

    public PrimaryScaleUpTask(HomeFragment host) {
        this.host = host;
    }

    public final void run() {
        // Restores full size after the press shrink, then runs LongPressListener.
        host.primaryButton.animate().scaleX(1.0f).setDuration(150).setInterpolator(new DecelerateInterpolator()).scaleY(1.0f).withEndAction(new LongPressListener(host)).start();
    }
}
