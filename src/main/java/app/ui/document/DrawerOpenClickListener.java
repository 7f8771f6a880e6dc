package app.ui.document;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * Closes the fragment's drawer at GravityCompat.START, the layout-direction-aware start edge, on
 * click (despite the name; HomeFragment sets it on the drawer's close button).
 */
public final class DrawerOpenClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DrawerOpenClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.drawer.closeDrawer(GravityCompat.START);
    }
}
