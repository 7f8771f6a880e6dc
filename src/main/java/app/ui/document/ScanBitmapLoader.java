/*
 * Loads the picked image from a content URI, finds its rotation and document corners, and hands
 * them to the crop view. It runs as a Runnable, and every UI change is posted to
 * fragment.contentView. If loading or corner detection fails it shows an error toast instead, so
 * the crop view opens only when both steps succeed.
 */
package app.ui.document;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvania.file.App;
import com.galvania.file.controller.picker.CropEdgeQuickView;

import app.image.BitmapLoader;
import app.image.ImageUtils;
import app.model.CropBounds;

import es.dmoral.toasty.Toasty;

public class ScanBitmapLoader implements Runnable {

    public final DocumentsFragment fragment;
    public final Uri uri;

    public ScanBitmapLoader(DocumentsFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // A detached fragment has no context, so no bitmap is read and the error path below
            // runs.
            if (fragment.getContext() != null) {
                bitmap = MediaStore.Images.Media.getBitmap(fragment.getContext().getContentResolver(), uri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (bitmap == null) {
            fragment.contentView.post(new Runnable() {
                @Override
                public void run() {
                    Toasty.error(App.getInstance(), "Sorry, something went wrong when trying to get the image").show();
                }
            });
            return;
        }
        try {
            int rotation = BitmapLoader.getRotationDegrees(fragment.getContext(), uri);
            float[] initialPoints = BitmapLoader.detectCorners(bitmap, rotation);
            ImageUtils.logPoints("ScanUtils", initialPoints);
            // At 90 or 270 degrees width and height swap, so a 4000 by 3000 bitmap at 90 gives a
            // size of 3000 by 4000, as seen after rotation. At 0 or 180 degrees it stays 4000 by
            // 3000.
            float width = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
            float height = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
            final CropBounds bounds = new CropBounds(bitmap, rotation,
                    new float[]{width, height}, initialPoints);
            fragment.contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.cropView == null) {
                        // The crop view is created once and reused for later scans.
                        fragment.cropView = new CropEdgeQuickView(0);
                    }
                    fragment.cropView.show(fragment, bounds);
                }
            });
        } catch (Exception ex) {
            // A corner-detection failure shows the same message, and no crop view is shown.
            ex.printStackTrace();
            fragment.contentView.post(new Runnable() {
                @Override
                public void run() {
                    Toasty.error(App.getInstance(), "Sorry, something went wrong when trying to get the image").show();
                }
            });
        }
    }
}
