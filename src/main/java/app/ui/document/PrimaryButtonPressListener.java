/*
 * Click handler for the home fragment's primary button. The click's own work does not start here
 * but runs from the animation's end action.
 */
package app.ui.document;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class PrimaryButtonPressListener implements View.OnClickListener {
    public final HomeFragment host;

    public PrimaryButtonPressListener(HomeFragment host) {
        this.host = host;
    }

    /**
     * Each click starts a new animation on the same button, which takes over from one still
     * running on the same properties.
     */
    public final void onClick(View view) {
        // Shrinks to 90% over 150 ms; PrimaryScaleUpTask then restores the size and continues.
        host.primaryButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150).setInterpolator(new OvershootInterpolator()).withEndAction(new PrimaryScaleUpTask(host)).start();
    }
}
