/*
 * Dialog button handler that does nothing when clicked; the signature adapter passed to it is not
 * kept.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import com.galvania.file.ui.dialog.TextSignatureDialog;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(TextSignatureDialog.SignatureAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
