/*
 * Pushes each frame of a float animation into a capture icon as doubledProgress, twice the
 * animated value, and asks the icon to redraw.
 */
package app.capture.ui;

import android.animation.ValueAnimator;

import com.galvania.file.ui.widget.CaptureIconView;

import java.util.Objects;

public final class CaptureIconDoubleListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaptureIconView icon;

    public CaptureIconDoubleListener(CaptureIconView icon) {
        this.icon = icon;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Objects.requireNonNull(icon);
        // The animated value must be a Float, as ValueAnimator.ofFloat produces; a frame value of
        // 0.75 is stored as 1.5.
        icon.doubledProgress = ((Float) animation.getAnimatedValue()).floatValue() * 2.0f;
        icon.invalidate();
    }
}
