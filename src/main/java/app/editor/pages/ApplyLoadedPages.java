/*
 * Runnable posted by LoadPagesTask that appends newly cropped pages to the fragment's page
 * collection, copies the whole collection into the pager adapter, and then selects and labels one
 * page. The adapter list is cleared and refilled rather than appended to, so after each run it
 * mirrors the collection. The page label, the pager position and the page indicator are all driven
 * from the same currentPage value.
 */
package app.editor.pages;

import app.model.Page;
import app.pages.PageCollection;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.ArrayList;

public final class ApplyLoadedPages implements Runnable {
    public final LoadPagesTask task;
    public final ArrayList pages;

    public ApplyLoadedPages(LoadPagesTask task, ArrayList pages) {
        this.task = task;
        this.pages = pages;
    }

    public @Override void run() {
        ArrayList newPages = this.pages;
        PageCollection pageCollection = task.fragment.pageCollection;
        if (pageCollection != null) {
            ArrayList pages = pageCollection.pages;
            // If either list is null the append is skipped, but the adapter refresh below still
            // runs.
            if (pages != null && newPages != null) {
                pages.addAll(newPages);
            }
        }
        DocumentEditorFragment fragment = task.fragment;
        if (fragment.pageCollection != null && fragment.pageCollection.getPages() != null) {
            PhotoPageAdapter adapter = fragment.adapter;
            ArrayList<Page> pages = fragment.pageCollection.getPages();
            adapter.pages.clear();
            if (pages != null) {
                adapter.pages.addAll(pages);
            }
            adapter.notifyDataSetChanged();
        }
        // With an empty adapter nothing is selected, and the label keeps whatever text it had
        // before.
        if (fragment.adapter.getItemCount() != 0) {
            // A negative index selects the last page
            int pageIndex = fragment.pageIndex;
            if (pageIndex < 0) {
                pageIndex = fragment.adapter.getItemCount() - 1;
            }
            fragment.currentPage = pageIndex;
            // The label is one-based. For example, with pageIndex -1 and 4 pages, currentPage
            // becomes 3 and the text reads "Page 4 of 4".
            fragment.mPageNote.setText(String.format("Page %d of %d", fragment.currentPage + 1, fragment.adapter.getItemCount()));
            fragment.mViewPager.setCurrentItem(fragment.currentPage);
            DocumentEditorFragment.updatePageIndicator(fragment, fragment.adapter.getItemCount(), fragment.currentPage + 1);
        }
    }
}
