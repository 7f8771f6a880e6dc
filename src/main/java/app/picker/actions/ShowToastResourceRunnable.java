package app.picker.actions;

import android.view.View;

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
        // The text is set before the toast is made visible, so it never appears with its
        // previous text.
        fragment.mToastTextView.setText(resId);
        fragment.mToastTextView.setVisibility(View.VISIBLE);
    }
}
