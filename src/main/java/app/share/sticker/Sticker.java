/*
 * Base for stickers: a local width-by-height box placed on screen by matrix, with subclasses
 * supplying the size, minimum width and drawing. The helpers here map the box's center into view
 * coordinates and read the scale back from a matrix. The flip flags decide the order in which
 * corners are reported.
 */
package app.share.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {
    public final float[] matrixValues = new float[9];
    public final float[] boundsPoints = new float[8];
    public final float[] center = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] cornerPoints = new float[8];
    public final RectF boundsRect = new RectF();

    public final Matrix matrix = new Matrix();

    public boolean visible = true;

    public boolean flippedY;
    public boolean flippedX;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public abstract int getMinimumWidth();

    /**
     * Puts the local center into the first pair of cornerPoints, maps the array through matrix
     * into mappedPoints, and writes the first mapped pair back. point ends up as the center in
     * view coordinates.
     */
    public void mapPoints(PointF point, float[] mappedPoints, float[] cornerPoints) {
        getCenter(point);
        cornerPoints[0] = point.x;
        cornerPoints[1] = point.y;
        this.matrix.mapPoints(mappedPoints, cornerPoints);
        point.set(mappedPoints[0], mappedPoints[1]);
    }

    /**
     * Scale is sqrt(m[0]^2 + m[3]^2), from the scale-x and skew-y entries, so rotation and
     * mirroring leave it unchanged. For example, a scale of 2 rotated 90 degrees has m[0] = 0 and
     * m[3] = 2, giving 2. The call overwrites the shared matrixValues buffer.
     */
    public float getScale(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        double scaleX = Math.pow(this.matrixValues[0], 2.0D);
        matrix.getValues(this.matrixValues);
        return (float) Math.sqrt(scaleX + Math.pow(this.matrixValues[3], 2.0D));
    }

    /**
     * Fills dst with four (x, y) pairs in local coordinates: top-left, top-right, bottom-left,
     * bottom-right. flippedX swaps the x values between the sides, and flippedY swaps the y
     * values.
     */
    public void getCornerPoints(float[] dst) {
        if (!this.flippedX) {
            if (!this.flippedY) {
                dst[0] = 0.0F;
                dst[1] = 0.0F;
                dst[2] = (float) this.getWidth();
                dst[3] = 0.0F;
                dst[4] = 0.0F;
                dst[5] = (float) this.getHeight();
                dst[6] = (float) this.getWidth();
                dst[7] = (float) this.getHeight();
            } else {
                dst[0] = 0.0F;
                dst[1] = (float) this.getHeight();
                dst[2] = (float) this.getWidth();
                dst[3] = (float) this.getHeight();
                dst[4] = 0.0F;
                dst[5] = 0.0F;
                dst[6] = (float) this.getWidth();
                dst[7] = 0.0F;
            }
        } else if (!this.flippedY) {
            dst[0] = (float) this.getWidth();
            dst[1] = 0.0F;
            dst[2] = 0.0F;
            dst[3] = 0.0F;
            dst[4] = (float) this.getWidth();
            dst[5] = (float) this.getHeight();
            dst[6] = 0.0F;
            dst[7] = (float) this.getHeight();
        } else {
            dst[0] = (float) this.getWidth();
            dst[1] = (float) this.getHeight();
            dst[2] = 0.0F;
            dst[3] = (float) this.getHeight();
            dst[4] = (float) this.getWidth();
            dst[5] = 0.0F;
            dst[6] = 0.0F;
            dst[7] = 0.0F;
        }
    }

    public void getCenter(PointF dst) {
        dst.set(1.0F * (float) this.getWidth() / 2.0F, 1.0F * (float) this.getHeight() / 2.0F);
    }
}
