// Stand-in for com.ldt.navigation.NavigationFragment (fragment navigation library, not served):
// a full-screen fragment in a FragNavigationController stack.
package com.ldt.navigation;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public abstract class NavigationFragment extends Fragment {
    FragNavigationController navigationController;
    FrameLayout rootLayout;

    /** The fragment's content, put into its root layout. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(inflater.getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View content = onCreateView(inflater, rootLayout);
        if (content != null) rootLayout.addView(content);
        return rootLayout;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After onViewCreated, so subclasses have found their status-bar spacer.
        onSetStatusBarMargin(getStatusHeight(getResources()));
    }

    /** Called with the status-bar height in pixels. */
    public void onSetStatusBarMargin(int value) {
    }

    /** Back was pressed while this fragment is on top; true lets the controller dismiss it. */
    public boolean onBackPressed() {
        return true;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public FragNavigationController getNavigationController() {
        return navigationController;
    }

    public void presentFragment(NavigationFragment fragment) {
        navigationController.presentFragment(fragment);
    }

    public void presentFragment(NavigationFragment fragment, boolean animated) {
        navigationController.presentFragment(fragment, animated);
    }

    /** Removes this fragment from its stack (the root stays). */
    public void dismiss() {
        if (navigationController != null) navigationController.dismissFragment(this);
    }

    public static int getStatusHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
