package app.ui.document;

import app.model.DocumentInfo;
import app.image.StoragePaths;

import java.util.Collections;

public final class SortListTask implements Runnable {
    public final ImageListLoader task;

    public SortListTask(ImageListLoader loader) {
        this.task = loader;
    }

    public final void run() {
        ImageListLoader loader = this.task;
        Collections.sort(loader.fragment.documents, DocumentComparator.comparator);
        // Counted before the "last" entry is appended, so savedCount covers only real documents.
        StoragePaths.savedCount = loader.fragment.documents.size();
        DocumentInfo infoObject = new DocumentInfo("last", "");
        loader.fragment.documents.add(infoObject);
        DocumentsFragment fragment = loader.fragment;
        DocumentsAdapter adapter = fragment.adapter;
        // The adapter shares this list instance, so the trailing "last" entry is part of its
        // items.
        adapter.items = fragment.documents;
        adapter.notifyDataSetChanged();
    }
}
