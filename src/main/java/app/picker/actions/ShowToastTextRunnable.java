package app.picker.actions;

import android.view.View;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class ShowToastTextRunnable implements Runnable {
    public final CameraPickerFragment fragment;
    public final String text;

    public ShowToastTextRunnable(CameraPickerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // The text is set before the toast is made visible, so it never appears with its
        // previous text.
        fragment.mToastTextView.setText(text);
        fragment.mToastTextView.setVisibility(View.VISIBLE);
    }
}
