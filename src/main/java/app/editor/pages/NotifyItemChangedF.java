package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Refreshes a single adapter item. The position is fixed at creation, so it must still exist when
 * this runs.
 */
public final class NotifyItemChangedF implements Runnable {
    public final DocumentEditorFragment.EditorCallbackF fragment;
    public final int position;

    public @Override void run() {
        DocumentEditorFragment.EditorCallbackF callbackF = this.fragment;
        int position = this.position;
        callbackF.fragment.adapter.notifyItemChanged(position);
    }

    public NotifyItemChangedF(DocumentEditorFragment.EditorCallbackF callback, int position) {
        this.fragment = callback;
        this.position = position;
    }
}
