/*
 * Takes the page at the fragment's currentPage out of both the page collection and the adapter,
 * then either closes the editor through CloseEditorListener option 1 or moves to a valid page and
 * updates the page text and indicator.
 */
package app.editor.pages;

import app.ui.base.EditorDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Holds the fragment and the dialog. Yes removes the current page; removing the last one leaves
 * the editor.
 */
public class DeletePageListener implements EditorDialog.Callback {
    public final EditorDialog dialog;
    public final DocumentEditorFragment fragment;

    public DeletePageListener(DocumentEditorFragment fragment, EditorDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPositive() {
        int index = fragment.currentPage;
        // An index at or past the adapter's end does nothing.
        if (index >= fragment.adapter.getItemCount()) {
            return;
        }
        // Both lists lose the same index, so they must stay in the same order.
        fragment.pageCollection.getPages().remove(index);
        fragment.adapter.pages.remove(index);
        fragment.adapter.notifyItemRemoved(index);
        int count = fragment.adapter.getItemCount();
        if (count == 0) {
            new CloseEditorListener(fragment).onOptionSelected(1);
            return;
        }
        // Example: deleting page 3 of 3 (index 2) leaves count 2, so currentPage becomes 1 and the
        // note reads "Page 2 of 2".
        fragment.currentPage = Math.min(index, count - 1);
        fragment.mPageNote.setText(String.format("Page %d of %d", fragment.currentPage + 1, count));
        DocumentEditorFragment.updatePageIndicator(fragment, count, fragment.currentPage + 1);
    }
}
