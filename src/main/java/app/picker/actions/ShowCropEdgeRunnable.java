/*
 * Shows the crop-edge quick view for one crop item on the picker fragment.
 */
package app.picker.actions;

import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.picker.CameraPickerFragment;

import app.model.CropBounds;

public final class ShowCropEdgeRunnable implements Runnable {
    public final CameraPickerFragment fragment;
    public final CropBounds item;

    public ShowCropEdgeRunnable(CameraPickerFragment fragment, CropBounds item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        if (fragment.cropEdgeQuickView == null) {
            // The view is created on first use, with argument 1, and kept on the fragment, so
            // later runs reuse the same instance.
            fragment.cropEdgeQuickView = new CropEdgeQuickView(1);
        }
        fragment.cropEdgeQuickView.show(fragment, item);
    }
}
