package app.editor.pages;

import com.galvania.file.App;

import java.util.Objects;

/**
 * Shows a load error message. When dismissDialog is set, it also closes the editor fragment.
 */
public final class ShowMessageAndDismiss implements Runnable {
    public final LoadPagesTask task;
    public final String message;
    public final boolean dismissDialog;

    public ShowMessageAndDismiss(LoadPagesTask task, String message, boolean dismissDialog) {
        this.task = task;
        this.message = message;
        this.dismissDialog = dismissDialog;
    }

    public @Override void run() {
        LoadPagesTask loadPagesTask = this.task;
        String message = this.message;
        boolean dismissDialog = this.dismissDialog;
        // The task must be non-null. Its fragment is read only when dismissal is requested.
        Objects.requireNonNull(loadPagesTask);
        es.dmoral.toasty.Toasty.error(App.getInstance(), message).show();
        if (dismissDialog) {
            loadPagesTask.fragment.dismiss();
        }
    }
}
