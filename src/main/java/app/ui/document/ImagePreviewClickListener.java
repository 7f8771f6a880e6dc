/*
 * Shows a PicPreviewDialog for the tapped document. The image path reaches the dialog through its
 * static picPath, which is set before the dialog is shown.
 */
package app.ui.document;

import android.view.View;

import app.model.DocumentInfo;
import app.ui.dialogs.PicPreviewDialog;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final DocumentsAdapter adapter;
    public final DocumentInfo document;

    public ImagePreviewClickListener(DocumentsAdapter adapter, DocumentInfo document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        // The field is static, so it is shared by every preview dialog and must be set before
        // show.
        PicPreviewDialog.picPath = document.path;
        new PicPreviewDialog().show(adapter.fragmentManager, "pic preview");
    }
}
