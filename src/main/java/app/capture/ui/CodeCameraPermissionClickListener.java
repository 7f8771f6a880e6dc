package app.capture.ui;

import android.app.Activity;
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
        Activity activity = this.activity;
        int i = CodeActivity.DEFAULT_RESULT_TYPE;
        Objects.requireNonNull(activity);
        // Runtime permission requests exist only from API 23. Below that the permission is granted
        // at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        }
    }
}
