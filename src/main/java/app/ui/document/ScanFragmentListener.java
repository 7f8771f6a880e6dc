package app.ui.document;

import app.ui.dialogs.AddPicDialog;

/**
 * Keeps ScanFragment so that AddPicDialog callbacks, such as CameraPickerOpenListener, can reach
 * it.
 */
public class ScanFragmentListener implements AddPicDialog.AddPicListener {

    public final ScanFragment scanFragment;

    public ScanFragmentListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }
}
