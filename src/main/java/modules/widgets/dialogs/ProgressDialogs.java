package modules.widgets.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialogs shown while work runs.
 */
public final class ProgressDialogs {

    /** An indeterminate progress dialog with the message; not shown yet. */
    public static Dialog create(Context context, int messageRes, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
