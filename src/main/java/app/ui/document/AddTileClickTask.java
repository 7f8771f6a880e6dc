package app.ui.document;

/**
 * Passes true with the position to the adapter listener, which must be a PageClickHandler.
 * Does nothing when no listener is set.
 */
public class AddTileClickTask implements Runnable {

    public final DocumentsAdapter adapter;
    public final int position;

    public AddTileClickTask(DocumentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.listener != null) {
            DocumentsAdapter.PickerListener item = adapter.listener;
            int position = this.position;
            ((PageClickHandler) item).onPickerResult(true, position);
        }
    }
}
