package app.ui.document;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

public final class RenameFileListener implements DialogInterface.OnClickListener {
    public final PdfListFragment.OptionMenuHandler handler;
    public final EditText nameInput;

    @Override
    public final void onClick(DialogInterface dialog, int actionKey) {
        PdfListFragment.OptionMenuHandler menuHandler = handler;
        EditText text = this.nameInput;

        // The typed name is used as is, with ".pdf" appended, and the file stays in its folder.
        // For example, "scan" becomes <folder>/scan.pdf with title scan.pdf. The list entry is
        // updated only when the rename succeeds; a name another file already has is refused, so
        // that file is not overwritten.
        String newName = text.getText().toString();
        String path = menuHandler.fragment.pdfFiles.get(menuHandler.position).path;
        File file = new File(path);
        String newPath = file.getParent() + File.separator + newName + ".pdf";
        if (!new File(newPath).exists() && file.renameTo(new File(newPath))) {
            menuHandler.fragment.pdfFiles.get(menuHandler.position).title = newName + ".pdf";
            menuHandler.fragment.pdfFiles.get(menuHandler.position).path = newPath;
        }
        menuHandler.fragment.pdfListAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    public RenameFileListener(PdfListFragment.OptionMenuHandler handler, EditText editText) {
        this.handler = handler;
        this.nameInput = editText;
    }
}
