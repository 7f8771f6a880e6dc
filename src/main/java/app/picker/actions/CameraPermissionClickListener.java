/*
 * Click handler that asks the held picker fragment to request the CAMERA permission, with request
 * code 1 identifying the answer in the fragment's permission result callback.
 */
package app.picker.actions;

import android.Manifest;
import android.view.View;

import com.galvania.file.ui.picker.CameraPickerFragment;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final CameraPickerFragment fragment;

    public CameraPermissionClickListener(CameraPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }
}
