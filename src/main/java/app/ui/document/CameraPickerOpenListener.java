package app.ui.document;

import app.ui.dialogs.TipsDialog;

import com.galvania.file.ui.picker.CameraPickerFragment;

/**
 * When the tips dialog is dismissed, the camera picker is presented from DocumentsFragment.
 */
public class CameraPickerOpenListener implements TipsDialog.Callback {

    public final DocumentsAddPicListener listener;

    public CameraPickerOpenListener(DocumentsAddPicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTipsDismissed() {
        listener.fragment.presentFragment(new CameraPickerFragment());
    }
}
