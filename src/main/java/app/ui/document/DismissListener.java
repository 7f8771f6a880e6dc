/*
 * A shared, stateless dialog button handler whose only action is to dismiss the dialog.
 */
package app.ui.document;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int actionKey) {
        dialog.dismiss();
    }
}
