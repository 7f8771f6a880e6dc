package lib.scanner.app.filter.view;

import com.galvania.file.controller.filter.FilterImageQuickView;

/**
 * Runs after the filter overlay has faded out: takes it out of its container, tells the listener
 * and clears the bindings.
 */
public class DismissRunnable implements Runnable {
    public final FilterImageQuickView quickView;

    public DismissRunnable(FilterImageQuickView quickView) {
        this.quickView = quickView;
    }

    @Override
    public void run() {
        quickView.container.removeView(quickView.overlayView);
        quickView.listener.onDismiss();
        quickView.unbinder.unbind();
    }
}
