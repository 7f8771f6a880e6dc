package app.picker.actions;

import android.view.View;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class HideToastRunnable implements Runnable {
    public final CameraPickerFragment fragment;

    public HideToastRunnable(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // GONE rather than invisible, so the faded toast stops taking layout space.
        this.fragment.mToastTextView.setVisibility(View.GONE);
    }
}
