package app.ui.document;

/**
 * Passes true with the position to the adapter listener, which must be a PickerResultCallback.
 * Does nothing when no listener is set.
 */
public class SelectionSetRunnable implements Runnable {

    public final ScanImageAdapter adapter;
    public final int position;

    public SelectionSetRunnable(ScanImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.listener != null) {
            ScanImageAdapter.Listener item = adapter.listener;
            int position = this.position;
            ((PickerResultCallback) item).onPickerResult(true, position);
        }
    }
}
