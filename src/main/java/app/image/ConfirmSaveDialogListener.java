/*
 * Dialog button handler that hands the stored paths, context, target file and autoClose flag to
 * PdfExportHelper.savePdf, then dismisses the dialog.
 */
package app.image;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.List;

public final class ConfirmSaveDialogListener implements DialogInterface.OnClickListener {
    public final List paths;
    public final Context context;
    public final File file;
    public final boolean autoClose;

    public ConfirmSaveDialogListener(List paths, Context context, File file, boolean autoClose) {
        this.paths = paths;
        this.context = context;
        this.file = file;
        this.autoClose = autoClose;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired to this listener triggers the save.
        PdfExportHelper.savePdf(this.paths, this.context, this.file, this.autoClose);
        dialog.dismiss();
    }
}
