package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Refreshes a single adapter item. The position is fixed at creation, so it must still exist when
 * this runs.
 */
public final class NotifyItemChangedG implements Runnable {
    public final DocumentEditorFragment.EditorCallbackG fragment;
    public final int position;

    public @Override void run() {
        DocumentEditorFragment.EditorCallbackG callbackG = this.fragment;
        int position = this.position;
        callbackG.fragment.adapter.notifyItemChanged(position);
    }

    public NotifyItemChangedG(DocumentEditorFragment.EditorCallbackG callback, int position) {
        this.fragment = callback;
        this.position = position;
    }
}
