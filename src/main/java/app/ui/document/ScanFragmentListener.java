package app.ui.document;

import app.ui.dialogs.AddPicDialog;

/**
 * Keeps DocumentsFragment so that AddPicDialog callbacks, such as CameraPickerOpenListener, can
 * reach it.
 */
public class ScanFragmentListener implements AddPicDialog.AddPicListener {

    public final DocumentsFragment scanFragment;

    public ScanFragmentListener(DocumentsFragment scanFragment) {
        this.scanFragment = scanFragment;
    }
}
