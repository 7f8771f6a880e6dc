package app.model;

import android.graphics.Bitmap;

public class CropBounds {
    public final Bitmap bitmap;
    public final int index;
    public final float[] corners = new float[8];
    public final float[] point = new float[2];
    /**
     * Corner coordinates on the unit square, as x/y pairs.
     */
    public static final float[] UNIT_CORNERS =
            new float[]{
                    0f, 1f,
                    1f, 0f,
                    0f, 0f,
                    1f, 1f,
            };

    /**
     * Copies the first two point values and the first eight corner values, so later changes to the
     * caller's arrays don't reach this object.
     */
    public CropBounds(Bitmap bitmap, int index, float[] point, float[] corners) {
        this.bitmap = bitmap;
        this.index = index;
        this.point[0] = point[0];
        this.point[1] = point[1];
        System.arraycopy(corners, 0, this.corners, 0, 8);
    }

}
