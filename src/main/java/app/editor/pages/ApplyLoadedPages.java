package app.editor.pages;

import android.widget.TextView;

import app.model.Page;
import app.pages.PageCollection;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.ArrayList;

/**
 * Merges newly cropped pages into the collection, rebuilds the adapter from it, then moves to the
 * selected page.
 */
public final class ApplyLoadedPages implements Runnable {
    public final LoadPagesTask task;
    public final ArrayList pages;

    public ApplyLoadedPages(LoadPagesTask task, ArrayList pages) {
        this.task = task;
        this.pages = pages;
    }

    public @Override void run() {
        LoadPagesTask task = this.task;
        ArrayList thePageList = this.pages;
        PageCollection pageCollection = task.fragment.pageCollection;
        if (pageCollection != null) {
            ArrayList pages = pageCollection.pages;
            // If the collection or either page list is null, the new pages are dropped without
            // notice.
            if (pages != null && thePageList != null) {
                pages.addAll(thePageList);
            }
        }
        DocumentEditorFragment fragment = task.fragment;
        if (fragment.pageCollection != null && fragment.pageCollection.getPages() != null) {
            PhotoPageAdapter adapter = fragment.adapter;
            ArrayList<Page> pages = fragment.pageCollection.getPages();
            // The adapter list is rebuilt from the whole collection, so it shows earlier and new
            // pages together.
            adapter.pages.clear();
            if (pages != null) {
                adapter.pages.addAll(pages);
            }
            adapter.notifyDataSetChanged();
        }
        // With no pages, the current page and the page counter are left untouched.
        if (task.fragment.adapter.getItemCount() != 0) {
            DocumentEditorFragment fragment2 = task.fragment;
            // A negative index selects the last page
            int pageIndex = fragment2.pageIndex;
            if (pageIndex < 0) {
                // Example: with 5 pages and pageIndex -1, index 4 is selected and the note reads
                // "Page 5 of 5".
                pageIndex = fragment2.adapter.getItemCount() - 1;
            }
            fragment2.currentPage = pageIndex;
            DocumentEditorFragment fragment3 = task.fragment;
            TextView textView = fragment3.mPageNote;
            String text = String.format("Page %d of %d", new Object[]{Integer.valueOf(fragment3.currentPage + 1), Integer.valueOf(task.fragment.adapter.getItemCount())});
            textView.setText(text);
            DocumentEditorFragment fragment4 = task.fragment;
            fragment4.mViewPager.setCurrentItem(fragment4.currentPage);
            DocumentEditorFragment fragment5 = task.fragment;
            int itemCount = fragment5.adapter.getItemCount();
            int pageNumber = task.fragment.currentPage + 1;
            DocumentEditorFragment.updatePageIndicator(fragment5, itemCount, pageNumber);
        }
    }
}
