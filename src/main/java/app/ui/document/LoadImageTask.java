/*
 * Loads a picked image for HomeFragment, finds its rotation and document corners, and opens the
 * crop view with them. run decodes and detects on whatever thread calls it. Only the error toast
 * and the crop view are posted to the fragment's container, so they run on its UI thread.
 */
package app.ui.document;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.galvania.file.App;
import com.galvania.file.controller.picker.CropEdgeQuickView;

import app.image.BitmapLoader;
import app.image.ImageUtils;
import app.model.CropBounds;

import es.dmoral.toasty.Toasty;

public class LoadImageTask implements Runnable {

    public final HomeFragment fragment;
    public final Uri uri;

    public LoadImageTask(HomeFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // Without a context, the bitmap stays null and the error toast path runs.
            if (fragment.getContext() != null) {
                bitmap = MediaStore.Images.Media.getBitmap(fragment.getContext().getContentResolver(), uri);
            }
        } catch (Exception e) {
            Log.e("NewMainFragment", " bitmap error : " + e.toString());
            e.printStackTrace();
        }
        // This check covers a missing context, a decoding exception and a null result in the same
        // way.
        if (bitmap == null) {
            fragment.container.post(new Runnable() {
                @Override
                public void run() {
                    Toasty.error(App.getInstance(), "Sorry, something went wrong when trying to get the image").show();
                }
            });

            return;
        }
        final int rotateBy = BitmapLoader.getRotationDegrees(fragment.getContext(), uri);
        Log.d("NewMainFragment", "image is rotatd by " + rotateBy);
        float[] corners = BitmapLoader.detectCorners(bitmap, rotateBy);

        ImageUtils.logPoints("ScanUtils", corners);
        float[] size = new float[2];
        // At 90 or 270 degrees the width and height swap, so size holds the upright dimensions: a
        // 4000x3000 bitmap rotated by 90 gives size {3000, 4000}.
        int m = rotateBy % 180;
        size[0] = m == 0 ? bitmap.getWidth() : bitmap.getHeight();
        size[1] = m == 0 ? bitmap.getHeight() : bitmap.getWidth();
        final CropBounds cropBounds = new CropBounds(bitmap, rotateBy, size, corners);

        fragment.container.post(new Runnable() {
            @Override
            public void run() {
                // The crop view is created on first use and kept on the fragment, so later picks
                // reuse it.
                if (fragment.cropQuickView == null) {
                    fragment.cropQuickView = new CropEdgeQuickView(0);
                }
                fragment.cropQuickView.show(fragment, cropBounds);
            }
        });
    }
}
