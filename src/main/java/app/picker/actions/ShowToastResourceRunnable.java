package app.picker.actions;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class ShowToastResourceRunnable implements Runnable {
    public final CameraPickerFragment fragment;
    public final int resId;

    public ShowToastResourceRunnable(CameraPickerFragment fragment, int resId) {
        this.fragment = fragment;
        this.resId = resId;
    }

    @Override
    public final void run() {
        CameraPickerFragment fragment = this.fragment;
        int resId = this.resId;
        // The text is set before visibility 0 (View.VISIBLE), so the toast never appears with its
        // previous text.
        fragment.mToastTextView.setText(resId);
        fragment.mToastTextView.setVisibility(0);
    }
}
