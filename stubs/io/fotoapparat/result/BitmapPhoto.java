package io.fotoapparat.result;

import android.graphics.Bitmap;

/**
 * Stand-in for Fotoapparat's bitmap photo (io.fotoapparat.result.BitmapPhoto): the picture and the
 * rotation (degrees) it needs to be upright.
 */
public class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
