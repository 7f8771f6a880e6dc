/*
 * Click handler that asks the held CodeActivity to request the CAMERA permission at runtime, with
 * request code 1 identifying the answer.
 */
package app.capture.ui;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.galvania.file.ui.widget.CodeActivity;

import java.util.Objects;

public final class CodeCameraPermissionClickListener implements View.OnClickListener {
    public final CodeActivity activity;

    public CodeCameraPermissionClickListener(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        // Activity.requestPermissions exists only from API 23; on older versions the permission is
        // granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
}
