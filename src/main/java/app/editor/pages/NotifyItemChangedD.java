package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Refreshes a single adapter item. The position is fixed at creation, so it must still exist when
 * this runs.
 */
public final class NotifyItemChangedD implements Runnable {
    public final DocumentEditorFragment.EditorCallbackD fragment;
    public final int position;

    public @Override void run() {
        DocumentEditorFragment.EditorCallbackD callbackD = this.fragment;
        int position = this.position;
        callbackD.fragment.adapter.notifyItemChanged(position);
    }

    public NotifyItemChangedD(DocumentEditorFragment.EditorCallbackD callback, int position) {
        this.fragment = callback;
        this.position = position;
    }
}
