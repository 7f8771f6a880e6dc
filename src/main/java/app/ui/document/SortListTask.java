/*
 * Runnable that orders a DocumentsFragment's pages, records their count, appends the "last" add
 * tile and hands the list to the adapter.
 */
package app.ui.document;

import app.model.DocumentInfo;
import app.image.StoragePaths;

import java.util.Collections;

public final class SortListTask implements Runnable {
    public final ImageListLoader loader;

    public SortListTask(ImageListLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        Collections.sort(loader.fragment.documents, PageOrderComparator.instance);
        // The count is taken before the tile is added, so 4 pages give savedCount 4 while the list
        // holds 5 entries.
        StoragePaths.savedCount = loader.fragment.documents.size();
        DocumentInfo addTile = new DocumentInfo("last", "");
        loader.fragment.documents.add(addTile);
        DocumentsFragment fragment = loader.fragment;
        DocumentsAdapter adapter = fragment.adapter;
        // The adapter gets the same list object, not a copy, so later edits to documents show in
        // it.
        adapter.items = fragment.documents;
        adapter.notifyDataSetChanged();
    }
}
