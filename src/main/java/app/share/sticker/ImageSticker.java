/*
 * Draws a square sticker whose side is a quarter of size. type picks one of three sources: 0 is a
 * drawable resource, 1 is a bitmap loaded from filePath on every draw, and any other value is the
 * supplied bitmap. Bitmaps keep their aspect ratio and are centered in the square.
 */
package app.share.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.image.BitmapLoader;

public class ImageSticker extends Sticker {

    public final int type;

    public Drawable drawable;
    public Bitmap bitmap;
    public String filePath;

    public int size;

    public ImageSticker(Activity activity, int type, String filePath, Bitmap mBitmap, int resId, int size) {
        this.size = size;
        this.type = type;

        if (type == 0) {
            drawable = activity.getResources().getDrawable(resId);
        } else if (type == 1) {
            this.filePath = filePath;
        } else {
            bitmap = mBitmap;
        }
    }

    public int getWidth() {
        return this.size / 4;
    }

    public int getHeight() {
        return this.size / 4;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        if (type == 0) {
            drawable.setBounds(new Rect(0, 0,
                    size / 4, size / 4));
            drawable.draw(canvas);
        } else {
            try {
                Bitmap drawBitmap;

                if (type == 1) {
                    drawBitmap = BitmapLoader.loadBitmap(filePath);
                } else {
                    drawBitmap = this.bitmap;
                }

                // Example: size 800 gives a 200-pixel square. A 400 by 200 bitmap is wider, so it
                // gets width 200, height 100, top (200-100)/2 = 50 and left 0, giving dst (0, 50,
                // 200, 150). A square bitmap takes the else branch and fills the whole area.
                int drawBmWidth = this.size / 4;
                int drawBmHeight = this.size / 4;

                float ratio = 1.0F * drawBitmap.getHeight() / (float) drawBitmap.getWidth();
                float bmWidth;
                float bmHeight;

                int left, top;

                // Fit the bitmap into the square area, keeping its aspect ratio and centering it
                if (drawBitmap.getWidth() > drawBitmap.getHeight()) {
                    bmWidth = (float) drawBmWidth;
                    bmHeight = ratio * bmWidth;

                    top = (drawBmHeight - (int) bmHeight) / 2;
                    left = 0;
                } else {
                    bmHeight = (float) drawBmHeight;
                    bmWidth = 1.0F * drawBitmap.getWidth() / (float) drawBitmap.getHeight() * bmHeight;

                    top = 0;
                    left = (drawBmWidth - (int) bmWidth) / 2;
                }

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Rect dst = new Rect(left, top, (int) bmWidth + left, (int) bmHeight + top);

                canvas.drawBitmap(drawBitmap, null, dst, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        canvas.restore();
    }

    /**
     * With size 800 the floor is 80, so ScaleRotateHandler rejects transforms that shrink the
     * 200-pixel width below a scale of 0.4.
     */
    @Override
    public int getMinimumWidth() {
        return this.size / 10;
    }
}
