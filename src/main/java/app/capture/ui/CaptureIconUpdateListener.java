/*
 * Pushes each frame of a float animation into a capture icon's progress unchanged, then asks the
 * icon to redraw.
 */
package app.capture.ui;

import android.animation.ValueAnimator;

import com.galvania.file.ui.widget.CaptureIconView;

import java.util.Objects;

public final class CaptureIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaptureIconView icon;

    public CaptureIconUpdateListener(CaptureIconView icon) {
        this.icon = icon;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(icon);
        // The animated value must be a Float; a frame value of 0.4 is stored as 0.4, without the
        // doubling the sibling listener applies.
        icon.progress = ((Float) animation.getAnimatedValue()).floatValue();
        icon.invalidate();
    }
}
