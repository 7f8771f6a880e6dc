package app.ui.document;

import android.content.DialogInterface;

import java.io.File;

public final class OverwritePdfListener implements DialogInterface.OnClickListener {
    public final PdfSaveCallback callback;
    public final int position;
    public final File file;


    @Override
    public final void onClick(DialogInterface dialog, int actionKey) {
        // Passes null as the third argument to savePdf, and dismisses the dialog only after
        // savePdf returns.
        callback.adapter.savePdf(position, file, null);
        dialog.dismiss();
    }

    public OverwritePdfListener(PdfSaveCallback callback, int selectedPosition, File file) {
        this.callback = callback;
        this.position = selectedPosition;
        this.file = file;
    }
}
