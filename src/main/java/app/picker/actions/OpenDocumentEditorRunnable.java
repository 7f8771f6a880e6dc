package app.picker.actions;

import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.picker.CameraPickerFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.model.CropBounds;

public final class OpenDocumentEditorRunnable implements Runnable {
    public final CameraPickerFragment fragment;

    public OpenDocumentEditorRunnable(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraPickerFragment fragment = this.fragment;
        // Fails fast with a NullPointerException if this runnable was built with a null fragment.
        Objects.requireNonNull(fragment);
        DocumentEditorFragment customFragment = new DocumentEditorFragment();
        ArrayList<CropBounds> cropBounds = fragment.mCropBoundsList;
        // Items are added before presentFragment, so the editor holds them by the time it is
        // shown.
        customFragment.items.addAll(cropBounds);
        fragment.presentFragment(customFragment);
    }
}
