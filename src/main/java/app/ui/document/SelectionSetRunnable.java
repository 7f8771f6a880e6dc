package app.ui.document;

/**
 * Passes true with the position to the adapter listener, which must be a PickerResultCallback.
 * Does nothing when no listener is set.
 */
public class SelectionSetRunnable implements Runnable {

    public final DocumentsAdapter adapter;
    public final int position;

    public SelectionSetRunnable(DocumentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.listener != null) {
            DocumentsAdapter.PickerListener item = adapter.listener;
            int position = this.position;
            ((PickerResultCallback) item).onPickerResult(true, position);
        }
    }
}
