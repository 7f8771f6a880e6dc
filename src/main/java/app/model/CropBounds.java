package app.model;

import android.graphics.Bitmap;

public class CropBounds {
    public final Bitmap bitmap;
    public final int rotation;
    public final float[] corners = new float[8];
    public final float[] size = new float[2];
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
     * Copies the first two size values and the first eight corner values, so later changes to the
     * caller's arrays don't reach this object.
     */
    public CropBounds(Bitmap bitmap, int rotation, float[] size, float[] corners) {
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.size[0] = size[0];
        this.size[1] = size[1];
        System.arraycopy(corners, 0, this.corners, 0, 8);
    }

}
