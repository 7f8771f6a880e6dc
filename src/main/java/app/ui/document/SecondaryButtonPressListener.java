/*
 * Click handler for the home fragment's secondary button. Its work is deferred to the task that
 * runs after the press animation.
 */
package app.ui.document;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class SecondaryButtonPressListener implements View.OnClickListener {
    public final HomeFragment host;

    public SecondaryButtonPressListener(HomeFragment host) {
        this.host = host;
    }

    /**
     * A repeated click restarts the shrink, and its end action runs again when the new animation
     * finishes.
     */
    public final void onClick(View view) {
        // Shrinks to 90% over 150 ms; SecondaryScaleUpTask runs when the shrink ends.
        host.secondaryButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150).setInterpolator(new OvershootInterpolator()).withEndAction(new SecondaryScaleUpTask(host)).start();
    }
}
