package com.galvania.file.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.capture.ui.CaptureIconDoubleListener;
import app.capture.ui.CaptureIconUpdateListener;

/**
 * The shutter button of the camera picker: a ring with a filled disc. progress (0..1) draws an arc
 * round the ring, how long the detected page has held still in auto mode; doubledProgress (0..2)
 * is the press: the disc shrinks while it goes to 1 and grows back while it goes to 2.
 */
public class CaptureIconView extends View {
    public float progress;
    public float doubledProgress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator progressAnimator;
    public ValueAnimator captureAnimator;

    public CaptureIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves progress to the given value. */
    public void animateProgress(float to) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(progress, to);
        progressAnimator.setDuration(150);
        progressAnimator.addUpdateListener(new CaptureIconUpdateListener(this));
        progressAnimator.start();
    }

    /** Plays the press. */
    public void animateCapture() {
        if (captureAnimator != null) {
            captureAnimator.cancel();
        }
        captureAnimator = ValueAnimator.ofFloat(0f, 1f);
        captureAnimator.setDuration(300);
        captureAnimator.addUpdateListener(new CaptureIconDoubleListener(this));
        captureAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0) {
            paint.setColor(0xFFFF9500);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 360 * progress, false, paint);
        }
        float press = doubledProgress <= 1 ? doubledProgress : 2 - doubledProgress;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, (radius - 2 * stroke) * (1 - 0.2f * press), paint);
    }
}
