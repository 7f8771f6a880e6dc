package app.ui.document;

/**
 * Passes false with the position to the adapter listener, which must be a PageClickHandler.
 * Does nothing when no listener is set.
 */
public class PageClickTask implements Runnable {

    public final DocumentsAdapter adapter;
    public final int position;

    public PageClickTask(DocumentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.listener != null) {
            DocumentsAdapter.PickerListener item = adapter.listener;
            int position = this.position;
            ((PageClickHandler) item).onPickerResult(false, position);
        }
    }
}
