package app.ui.document;

import android.view.View;

/**
 * The privacy toolbar's navigation button: closes the policy as back does (the fragment when it
 * was presented over another, the activity when it is the root).
 */
public final class PrivacyNavigationListener implements View.OnClickListener {
    public final PrivacyFragment fragment;

    public PrivacyNavigationListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
