package app.ui.document;

import app.ui.dialogs.AddPicDialog;

/**
 * Keeps DocumentsFragment so that AddPicDialog callbacks, such as CameraPickerOpenListener, can
 * reach it.
 */
public class DocumentsAddPicListener implements AddPicDialog.AddPicListener {

    public final DocumentsFragment fragment;

    public DocumentsAddPicListener(DocumentsFragment fragment) {
        this.fragment = fragment;
    }
}
