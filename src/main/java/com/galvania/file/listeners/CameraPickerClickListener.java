/*
 * Opens the camera picker screen on click by starting CameraPickerActivity from the held
 * NewMainActivity, with a plain Intent that has no extras and asks for no result.
 */
package com.galvania.file.listeners;

import android.content.Intent;
import android.view.View;

import com.galvania.file.ui.NewMainActivity;
import com.galvania.file.ui.picker.CameraPickerActivity;

public final class CameraPickerClickListener implements View.OnClickListener {

    public final NewMainActivity activity;

    public CameraPickerClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CameraPickerActivity.class));

    }
}
