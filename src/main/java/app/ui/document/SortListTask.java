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
        Collections.sort(loader.scanFragment.documents, PageOrderComparator.instance);
        // Counted before the "last" entry is appended, so savedCount covers only real documents.
        StoragePaths.savedCount = loader.scanFragment.documents.size();
        DocumentInfo infoObject = new DocumentInfo("last", "");
        loader.scanFragment.documents.add(infoObject);
        DocumentsFragment fragment = loader.scanFragment;
        DocumentsAdapter adapter = fragment.adapter;
        // The adapter shares this list instance, so the trailing "last" entry is part of its
        // items.
        adapter.items = fragment.documents;
        adapter.notifyDataSetChanged();
    }
}
