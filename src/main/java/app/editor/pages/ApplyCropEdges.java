/*
 * Runnable that opens the crop-edge view for one set of crop bounds on the editor fragment. It
 * creates that view on the first run and reuses the same view on later runs.
 */
package app.editor.pages;

import app.model.CropBounds;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.editor.DocumentEditorFragment;

public final class ApplyCropEdges implements Runnable {
    public final CropBounds bounds;
    public final DocumentEditorFragment fragment;

    public ApplyCropEdges(DocumentEditorFragment fragment, CropBounds bounds) {
        this.fragment = fragment;
        this.bounds = bounds;
    }

    public @Override void run() {
        // The crop view is created lazily on first use
        if (fragment.cropEdgeView == null) {
            fragment.cropEdgeView =
                    new CropEdgeQuickView(0);
        }
        // The bounds were fixed when this runnable was built, so the view shows exactly what the
        // posting task computed.
        fragment.cropEdgeView.show(fragment, bounds);
    }
}
