/*
 * Fades the picker's toast text out over 350 ms after a 350 ms delay; HideToastRunnable then sets
 * it GONE, which lets the show runnables fade it in again.
 */
package app.picker.actions;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class FadeOutToastRunnable implements Runnable {
    public final CameraPickerFragment fragment;

    public FadeOutToastRunnable(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mToastTextView.animate().alpha(0f).withEndAction(new HideToastRunnable(fragment)).setStartDelay(350).setDuration(350).start();
    }
}
