package app.picker.actions;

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
        CameraPickerFragment fragment = this.fragment;
        String text = this.text;
        // The text is set before visibility 0 (View.VISIBLE), so the toast never appears with its
        // previous text.
        fragment.mToastTextView.setText(text);
        fragment.mToastTextView.setVisibility(0);
    }
}
