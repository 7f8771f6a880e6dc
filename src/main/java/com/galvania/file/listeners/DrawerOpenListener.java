/*
 * Opens the start-edge navigation drawer of the held NewMainActivity on click, through its
 * drawerLayout field, which must already be set.
 */
package com.galvania.file.listeners;

import android.view.Gravity;
import android.view.View;

import com.galvania.file.ui.NewMainActivity;

public final class DrawerOpenListener implements View.OnClickListener {

    public final NewMainActivity activity;

    public DrawerOpenListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
