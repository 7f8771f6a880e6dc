/*
 * Opens the document editor: a new DocumentEditorFragment gets each entry of the picker's
 * mCropBoundsList appended to its items, and then the picker presents it.
 */
package app.picker.actions;

import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.picker.CameraPickerFragment;

import java.util.Objects;

public final class OpenDocumentEditorRunnable implements Runnable {
    public final CameraPickerFragment fragment;

    public OpenDocumentEditorRunnable(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        DocumentEditorFragment editor = new DocumentEditorFragment();
        editor.items.addAll(fragment.mCropBoundsList);
        fragment.presentFragment(editor);
    }
}
