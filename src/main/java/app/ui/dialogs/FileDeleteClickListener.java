/*
 * Dialog button handler bound to one position in the signature adapter. The owner's path list and
 * the adapter's bitmap list must stay index-aligned, because the same position is used to remove
 * from both.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import com.galvania.file.ui.dialog.TextSignatureDialog;

import java.io.File;

public class FileDeleteClickListener implements DialogInterface.OnClickListener {

    public final TextSignatureDialog.SignatureAdapter adapter;
    public final int position;

    public FileDeleteClickListener(TextSignatureDialog.SignatureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removes the signature file from disk and from both lists
        File file = new File(this.adapter.getOwner().paths.get(this.position));
        if (file.exists()) {
            file.delete();
        }
        // Both lists shrink even when the file was missing or could not be deleted, so the entry
        // disappears from the list either way.
        this.adapter.getOwner().paths.remove(this.position);
        this.adapter.bitmaps.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
