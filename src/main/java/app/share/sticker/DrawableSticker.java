/*
 * Draws a Drawable as a sticker at its intrinsic size, placed on screen by the inherited matrix.
 * It is also a touch listener that only forwards each event to an optional attached listener, and
 * does nothing when none is set.
 */
package app.share.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.galvania.file.util.sticker.StickerView;

public class DrawableSticker extends Sticker implements StickerTouchListener {
    public Drawable drawable;
    public Rect bounds;
    public StickerTouchListener listener;
    public int flags;
    public float borderWidth;
    public float translateX;
    public float translateY;

    public DrawableSticker(Drawable drawable, int flags) {
        this.flags = 0;
        this.drawable = drawable;
        // drawable must be assigned first, because the size comes from its intrinsic width and
        // height. This rect is fixed here and not updated later.
        this.bounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        this.borderWidth = 30.0f;
        this.flags = flags;
    }

    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        // Bounds are set again on every draw, and the drawable then renders on a canvas already
        // transformed by matrix.
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        if (this.listener != null) {
            this.listener.onTouchMove(view, event);
        }
    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
        if (this.listener != null) {
            this.listener.onTouchDown(view, event);
        }
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        if (this.listener != null) {
            this.listener.onTouchUp(view, event);
        }
    }


    /**
     * Returns zero, so this sticker's scaled width has no positive floor in ScaleRotateHandler.
     */
    @Override
    public int getMinimumWidth() {
        return 0;
    }
}
