package app.ui.document;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class SecondaryButtonPressListener implements View.OnClickListener {
    public final HomeFragment host;

    public SecondaryButtonPressListener(HomeFragment host) {
        this.host = host;
    }

    public final void onClick(View view) {
        HomeFragment a = host;
        // Shrinks to 90% over 150 ms; SecondaryScaleUpTask runs when the shrink ends.
        a.secondaryButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150).setInterpolator(new OvershootInterpolator()).withEndAction(new SecondaryScaleUpTask(a)).start();
    }
}
