package app.ui.document;

import android.view.View;

import app.model.DocumentInfo;
import app.ui.dialogs.PicPreviewDialog;

/**
 * Opens a preview of this document's image.
 */
public class ImagePreviewClickListener implements View.OnClickListener {

    public final ScanImageAdapter adapter;
    public final DocumentInfo document;

    public ImagePreviewClickListener(ScanImageAdapter adapter, DocumentInfo document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        ScanImageAdapter adapter = this.adapter;
        String path = this.document.path;
        // The path travels through a static field, so it must be set before show. A later preview
        // replaces it.
        PicPreviewDialog.path = path;
        new PicPreviewDialog().show(adapter.fragmentManager, "pic preview");
    }
}
