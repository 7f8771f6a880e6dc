/*
 * Runnable that forwards a document row's click to the adapter's item listener, using the row's
 * layout position read when it runs.
 */
package app.ui.document;

import com.galvania.file.ui.fragments.DocumentAdapter;

public final class DocumentHolderClickTask implements Runnable {
    public final DocumentAdapter.DocumentHolder holder;

    public DocumentHolderClickTask(DocumentAdapter.DocumentHolder documentHolder) {
        this.holder = documentHolder;
    }

    public final void run() {
        DocumentAdapter.OnItemClickListener listener = holder.adapter.itemClickListener;
        // If no listener is set, the click is dropped. A set listener must be a
        // DocumentItemClickListener, or the cast throws.
        if (listener != null) {
            int itemPosition = holder.getLayoutPosition();
            ((DocumentItemClickListener) listener).onItemClicked(itemPosition);
        }
    }
}
