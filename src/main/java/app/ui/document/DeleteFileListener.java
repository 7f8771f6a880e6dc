package app.ui.document;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final PdfListFragment.OptionMenuHandler handler;
    public final File file;

    @Override
    public final void onClick(DialogInterface dialog, int actionKey) {
        PdfListFragment.OptionMenuHandler menuHandler = handler;
        File file = this.file;
        Log.d("PdfListFragment", "deleted file222");
        if (file.exists()) {
            file.delete();
        }
        menuHandler.fragment.pdfFiles.remove(menuHandler.position);
        menuHandler.fragment.pdfListAdapter.notifyItemRemoved(menuHandler.position);
        // The rows below moved up: rebind them so their click listeners hold their new positions.
        menuHandler.fragment.pdfListAdapter.notifyItemRangeChanged(menuHandler.position,
                menuHandler.fragment.pdfFiles.size() - menuHandler.position);
        dialog.dismiss();
    }

    public DeleteFileListener(PdfListFragment.OptionMenuHandler optionsMenuHandler, File file) {
        this.handler = optionsMenuHandler;
        this.file = file;
    }
}
