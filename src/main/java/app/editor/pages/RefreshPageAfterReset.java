/*
 * A Runnable that, when run, tells the adapter of the reset task's fragment that the page at
 * position changed, so only that page refreshes.
 */
package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public final class RefreshPageAfterReset implements Runnable {
    public final DocumentEditorFragment.ResetFilterTask filterTask;
    public final int position;

    public @Override void run() {
        // The adapter is looked up when run, not when built.
        filterTask.fragment.adapter.notifyItemChanged(position);
    }

    public RefreshPageAfterReset(DocumentEditorFragment.ResetFilterTask filterTask, int position) {
        this.filterTask = filterTask;
        this.position = position;
    }
}
