package app.picker.actions;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class HideToastRunnable implements Runnable {
    public final CameraPickerFragment fragment;

    public HideToastRunnable(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the faded toast stops taking layout space.
        this.fragment.mToastTextView.setVisibility(8);
    }
}
