/*
 * Click handler that finishes the held CodeActivity, closing that screen whichever view was
 * clicked.
 */
package app.capture.ui;

import android.view.View;

import com.galvania.file.ui.widget.CodeActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final CodeActivity activity;

    public CloseActivityClickListener(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
