package app.ui.document;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * Passes GravityCompat.START, the layout-direction-aware start edge, to the fragment's drawer on
 * click.
 */
public final class DrawerCloseClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DrawerCloseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.drawer.p(GravityCompat.START);
    }
}
