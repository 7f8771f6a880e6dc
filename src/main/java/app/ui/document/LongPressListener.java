package app.ui.document;

/**
 * Runs when the primary button is back to full size: the tips (while "show_tips" is on), then the
 * camera picker.
 */
public final class LongPressListener implements Runnable {
    public final HomeFragment host;

    public LongPressListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        new ShowTipsTask(host).run();
    }
}
