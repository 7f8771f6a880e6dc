package app.picker.actions;

import android.view.View;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class AnimateToastTextRunnable implements Runnable {
    public final CameraPickerFragment fragment;
    public final String text;

    public AnimateToastTextRunnable(CameraPickerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // A hidden toast fades in, and its start action sets the text and makes it
        // visible. A toast already showing only swaps its text.
        if (fragment.mToastTextView.getVisibility() == View.GONE) {
            fragment.mToastTextView.animate().alpha(1f).withStartAction(new ShowToastTextRunnable(fragment, text)).setDuration(350).start();
        } else {
            fragment.mToastTextView.setText(text);
        }
    }
}
