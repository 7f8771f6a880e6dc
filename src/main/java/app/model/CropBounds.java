package app.model;

import android.graphics.Bitmap;

public class CropBounds {
    public final Bitmap bitmap;
    public final int index;
    public final float[] corners = new float[8];
    public final float[] point = new float[2];
    /**
     * The unit square's corners in MarkerView's layout (x0..x3 then y0..y3): top-left, top-right,
     * bottom-right, bottom-left.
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
