package app.ui.document;

/**
 * Calls the fragment's handleRequest with 188 each time it runs.
 */
public class RefreshTask implements Runnable {

    public final HomeFragment fragment;

    public RefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handleRequest(188);
    }
}
