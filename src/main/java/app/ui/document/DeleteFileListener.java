/*
 * Confirms a PDF deletion. It removes the file if it exists, drops the entry at the handler's
 * position from the fragment's list, notifies the adapter, and closes the dialog.
 */
package app.ui.document;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final PdfListFragment.OptionMenuHandler handler;
    public final File file;

    @Override
    public final void onClick(DialogInterface dialog, int actionKey) {
        Log.d("PdfListFragment", "deleted file222");
        if (file.exists()) {
            file.delete();
        }
        // The list entry is removed whatever the outcome of the file step, because the result of
        // delete is not checked.
        handler.fragment.pdfFiles.remove(handler.position);
        handler.fragment.pdfListAdapter.notifyItemRemoved(handler.position);
        // The rows below moved up: rebind them so their click listeners hold their new positions.
        handler.fragment.pdfListAdapter.notifyItemRangeChanged(handler.position,
                handler.fragment.pdfFiles.size() - handler.position);
        dialog.dismiss();
    }

    public DeleteFileListener(PdfListFragment.OptionMenuHandler optionsMenuHandler, File file) {
        this.handler = optionsMenuHandler;
        this.file = file;
    }
}
