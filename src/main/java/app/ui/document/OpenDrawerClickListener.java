package app.ui.document;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * Opens the fragment's drawer at GravityCompat.START, the layout-direction-aware start edge, on
 * click (HomeFragment sets it on the toolbar's navigation button).
 */
public final class OpenDrawerClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public OpenDrawerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.drawer.openDrawer(GravityCompat.START);
    }
}
