/*
 * Posted by LoadPagesTask when loading or cropping fails. It shows the message as an error toast
 * through the app instance and, when the flag is set, dismisses the editor fragment owned by that
 * task.
 */
package app.editor.pages;

import com.galvania.file.App;

import java.util.Objects;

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
        Objects.requireNonNull(task);
        es.dmoral.toasty.Toasty.error(App.getInstance(), message).show();
        if (dismissDialog) {
            task.fragment.dismiss();
        }
    }
}
