package io.fotoapparat.result;

import android.graphics.Bitmap;

/**
 * Stand-in for Fotoapparat's photo result (io.fotoapparat.result.PhotoResult): toBitmap() gives the
 * picture as a BitmapPhoto, delivered on the main looper.
 */
public class PhotoResult {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    public PhotoResult(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(new BitmapPhoto(bitmap, rotationDegrees));
    }
}
