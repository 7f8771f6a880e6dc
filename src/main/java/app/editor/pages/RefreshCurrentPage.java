/*
 * Runnable tied to a rotate task that tells the editor's adapter that only the current page's item
 * changed, so only that page is redrawn.
 */
package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public final class RefreshCurrentPage implements Runnable {
    public final DocumentEditorFragment.RotatePageTask rotateTask;

    public @Override void run() {
        DocumentEditorFragment fragment = rotateTask.fragment;
        fragment.adapter.notifyItemChanged(fragment.currentPage);
    }

    public RefreshCurrentPage(DocumentEditorFragment.RotatePageTask rotateTask) {
        this.rotateTask = rotateTask;
    }
}
