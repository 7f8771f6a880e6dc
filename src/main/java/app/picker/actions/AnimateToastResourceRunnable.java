package app.picker.actions;

import android.view.View;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class AnimateToastResourceRunnable implements Runnable {
    public final CameraPickerFragment fragment;
    public final int resId;

    public AnimateToastResourceRunnable(CameraPickerFragment fragment, int resId) {
        this.fragment = fragment;
        this.resId = resId;
    }

    @Override
    public final void run() {
        // A hidden toast fades in, and its start action sets the text and makes it
        // visible. A toast already showing only swaps its text.
        if (fragment.mToastTextView.getVisibility() == View.GONE) {
            fragment.mToastTextView.animate().alpha(1f).withStartAction(new ShowToastResourceRunnable(fragment, resId)).setDuration(350).start();
        } else {
            fragment.mToastTextView.setText(resId);
        }
    }
}
