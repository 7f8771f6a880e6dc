/*
 * Keeps a page's source bitmap and an edited bitmap derived from it, and tracks the total
 * quarter-turn rotation so a filter applied later comes out turned the same way. render picks the
 * bitmap to show or save.
 */
package app.model;

import android.graphics.Bitmap;

import app.image.BitmapLoader;
import app.image.ImageUtils;

public class Page {
    public Bitmap thumbnail;

    public String path;

    public float rotation = 0F;

    public final float[] cropPoints = new float[8];

    public float pendingRotation = 0;

    public Bitmap original, editedBitmap = null;

    public void applyEdit(int operation) {
        // 0 resets, 1-3 derive a new bitmap from the original, 4 turns by a further 90 degrees
        switch (operation) {
            case 0:
                editedBitmap = null;
                rotation = 0;
                pendingRotation = 0;
                break;
            case 1:
                editedBitmap = BitmapLoader.applyFirstFilter(original);
                // Filters start from the unrotated original, so the stored rotation is queued to
                // be applied again below.
                pendingRotation = rotation;
                break;
            case 2:
                editedBitmap = BitmapLoader.applySecondFilter(original);
                pendingRotation = rotation;
                break;
            case 3:
                editedBitmap = BitmapLoader.applyThirdFilter(original);
                pendingRotation = rotation;
                break;
            case 4:
                rotation += 90;
                // Keeps the angle between 0 and 270: 270 plus 90 gives 0.
                rotation %= 360;
                if (editedBitmap == null)
                    editedBitmap = Bitmap.createBitmap(original);
                // Only the new quarter turn is queued, because editedBitmap already carries the
                // earlier turns.
                pendingRotation = 90f;
                break;
        }
        if (editedBitmap != null) {
            if (pendingRotation != 0) {
                editedBitmap = ImageUtils.rotateBitmap(editedBitmap, pendingRotation);
                // Cleared after use so a later call does not apply the same turn again.
                pendingRotation = 0;
            }
        }
    }

    public Bitmap render() {
        if (editedBitmap != null) {
            return editedBitmap;
        }
        // Without an edited bitmap, the original is turned by the stored rotation on every call.
        if (rotation != 0) {
            return ImageUtils.rotateBitmap(original, rotation);
        } else {
            return Bitmap.createBitmap(original);
        }
    }
}
