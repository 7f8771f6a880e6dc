/*
 * Builds crop bounds for the current page from its thumbnail and rotation. It then posts an
 * ApplyCropEdges to the root view, so the crop view is opened on the UI thread.
 */
package app.editor.pages;

import android.graphics.Bitmap;

import app.image.BitmapLoader;
import app.model.CropBounds;
import com.galvania.file.ui.editor.DocumentEditorFragment;

public final class CropPageTask implements Runnable {
    public final DocumentEditorFragment fragment;

    public @Override void run() {
        // Both reads use currentPage, which must be a valid index into the collection when this
        // runs.
        Bitmap bitmap = fragment.pageCollection.getPage(fragment.currentPage).thumbnail;
        int rotation =
                (int) fragment.pageCollection.getPage(fragment.currentPage).rotation;
        // Width and height as seen after the rotation
        float[] size = new float[2];
        // For a rotation of 90 or 270, a 400x300 thumbnail gives a size of 300x400; a rotation of
        // 0 or 180 keeps 400x300.
        size[0] = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        size[1] = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        float[] cropBound = BitmapLoader.getDefaultCorners(bitmap, rotation);
        CropBounds bounds = new CropBounds(bitmap, rotation, size, cropBound);
        fragment.mRoot.post(new ApplyCropEdges(fragment, bounds));
    }

    public CropPageTask(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }
}
