package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Refreshes a single adapter item. The position is fixed at creation, so it must still exist when
 * this runs.
 */
public final class NotifyItemChangedE implements Runnable {
    public final DocumentEditorFragment.EditorCallbackE fragment;
    public final int position;

    public @Override void run() {
        DocumentEditorFragment.EditorCallbackE callbackE = this.fragment;
        int position = this.position;
        callbackE.fragment.adapter.notifyItemChanged(position);
    }

    public NotifyItemChangedE(DocumentEditorFragment.EditorCallbackE callback, int position) {
        this.fragment = callback;
        this.position = position;
    }
}
