package app.ui.document;

import com.galvania.file.ui.picker.CameraPickerFragment;

import app.image.AppPreferences;
import app.ui.dialogs.TipsDialog;

public class ShowTipsTask implements Runnable {
    public final HomeFragment fragment;

    public ShowTipsTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The preference defaults to true, so tips show until it is set to false. The camera
        // picker opens either after the tips are dismissed or right away.
        if (AppPreferences.getInstance().preferences.getBoolean("show_tips", true)) {
            TipsDialog tipsDialog = new TipsDialog();
            tipsDialog.callback = new TipsDialog.Callback() {
                @Override
                public void onTipsDismissed() {
                    fragment.presentFragment(new CameraPickerFragment());
                }
            };
            tipsDialog.show(fragment.getFragmentManager(), "tips");
        } else {
            fragment.presentFragment(new CameraPickerFragment());
        }
    }
}
