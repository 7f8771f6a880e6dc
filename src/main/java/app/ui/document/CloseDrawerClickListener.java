package app.ui.document;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * Closes the fragment's drawer at GravityCompat.START, the layout-direction-aware start edge, on
 * click (HomeFragment sets it on the drawer's close button).
 */
public final class CloseDrawerClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public CloseDrawerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.drawer.closeDrawer(GravityCompat.START);
    }
}
