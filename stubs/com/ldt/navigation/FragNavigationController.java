// Stand-in for com.ldt.navigation.FragNavigationController (fragment navigation library, not
// served): a stack of full-screen NavigationFragments in one container; only the top one shows.
package com.ldt.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragNavigationController {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ArrayList<NavigationFragment> fragments = new ArrayList<>();

    private FragNavigationController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public static FragNavigationController newInstance(FragmentManager fragmentManager, int containerId,
                                                       NavigationFragment rootFragment) {
        FragNavigationController controller = new FragNavigationController(fragmentManager, containerId);
        controller.presentFragment(rootFragment);
        return controller;
    }

    public void presentFragment(NavigationFragment fragment) {
        presentFragment(fragment, true);
    }

    public void presentFragment(NavigationFragment fragment, boolean animated) {
        fragment.navigationController = this;
        NavigationFragment top = getTopFragment();
        fragments.add(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (top != null) transaction.hide(top);
        transaction.add(containerId, fragment).commitAllowingStateLoss();
    }

    /** Removes the fragment from the stack and shows the one below; the root is never removed. */
    public boolean dismissFragment(NavigationFragment fragment) {
        int index = fragments.indexOf(fragment);
        if (index <= 0) return false;
        fragments.remove(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        if (index == fragments.size()) transaction.show(fragments.get(index - 1));
        transaction.commitAllowingStateLoss();
        return true;
    }

    /**
     * Back: the top fragment may keep itself (its onBackPressed returns false); otherwise it is
     * dismissed. False when the root would go, so the activity handles back.
     */
    public boolean onBackPressed() {
        NavigationFragment top = getTopFragment();
        if (top == null) return false;
        if (!top.onBackPressed()) return true;
        return dismissFragment(top);
    }

    public NavigationFragment getTopFragment() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public NavigationFragment getFragmentAt(int index) {
        return fragments.get(index);
    }
}
