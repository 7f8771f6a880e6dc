package app.ui.document;

import android.content.Intent;

import com.galvania.file.ui.MainActivity;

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
        // picker opens, through MainActivity's camera permission, either after the tips are
        // dismissed or right away.
        if (AppPreferences.getInstance().preferences.getBoolean("show_tips", true)) {
            TipsDialog tipsDialog = new TipsDialog();
            tipsDialog.callback = new TipsDialog.Callback() {
                @Override
                public void onTipsDismissed() {
                    ((MainActivity) fragment.getActivity()).dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
                }
            };
            tipsDialog.show(fragment.getFragmentManager(), "tips");
        } else {
            ((MainActivity) fragment.getActivity()).dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
        }
    }
}
