package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image-edit library's finger-paint view (CustomPaintView), under the shrunk names
 * the app's code uses: a the pen Paint, d the Canvas on the drawing bitmap (made at the view's size),
 * h the pen colour, i whether anything is drawn (getSigstatus()). A finger drags lines; getPaintBit()
 * gives the drawing.
 */
public class CustomPaintView extends View {
    public Paint a;
    public Bitmap b;
    public Canvas d;
    public float e;
    public float f;
    public int h = Color.BLACK;
    public boolean i;

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new Paint(Paint.ANTI_ALIAS_FLAG);
        a.setColor(h);
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeCap(Paint.Cap.ROUND);
        a.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (b == null && w > 0 && h > 0) {
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d = new Canvas(b);
        }
    }

    public void setColor(int color) {
        h = color;
        a.setColor(color);
    }

    public void setWidth(float width) {
        a.setStrokeWidth(width);
    }

    public boolean getSigstatus() {
        return i;
    }

    public Bitmap getPaintBit() {
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b != null) canvas.drawBitmap(b, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                e = x;
                f = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (d != null) {
                    d.drawLine(e, f, x, y, a);
                    i = true;
                    invalidate();
                }
                e = x;
                f = y;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
