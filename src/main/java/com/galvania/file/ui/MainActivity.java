/*
 * Hosts the main screen: loads the OpenCV native library, shows a HomeFragment in a navigation
 * container and acts on permission results keyed by intent action. handleAction pairs each action
 * with one request code and needs the permission granted before it calls into homeFragment or
 * opens the camera picker. onCreate creates the static PageCollection.instance when absent, and
 * onDestroy clears it. setTheme rebuilds the view of every fragment in the home fragment's
 * navigation stack, so screens already open take the new theme without being recreated.
 */
package com.galvania.file.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ldt.navigation.FragNavigationController;
import com.ldt.navigation.NavigationFragment;
import com.galvania.file.R;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.config.PictureConfig;

import ads.admob.InterstitialAdManager;
import app.pages.PageCollection;
import com.galvania.file.listeners.base.BaseActivity;
import app.ui.document.BaseLayoutFragment;
import app.ui.document.HomeFragment;

public class MainActivity extends BaseActivity {

    static {
        // Runs once when the class is initialized, before any instance code, so OpenCV calls made
        // from these screens find the native code loaded.
        System.loadLibrary("opencv_java3");
    }

    public HomeFragment homeFragment;

    /**
     * Action, request code and grant must all match. For example, open_camera_picker with code 2
     * and granted pushes a new CameraPickerFragment, while the same action with code 1, a denial
     * or an unknown action does nothing.
     */
    @Override
    public void handleAction(Intent intent, int requestCode, boolean granted) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.example.documentscanner.permission_start_up":
                if (requestCode == 1 && granted) {
                    homeFragment.onStartUpPermissionGranted();
                }
                break;
            case "com.example.documentscanner.open_camera_picker":
                if (requestCode == 2 && granted) {
                    CameraPickerFragment fragment = new CameraPickerFragment();
                    // When navigation is not ready the new fragment is dropped and nothing is
                    // shown.
                    if (isNavigationReady()) {
                        navigationController.presentFragment(fragment, true);
                    }
                }
                break;
            case "com.example.documentscanner.open_media_picker":
                if (requestCode == 1 && granted) {
                    homeFragment.openMediaPicker(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case "com.example.documentscanner.open_media_sticker":
                if (requestCode == 1 && granted) {
                    // Same picker call as the media case, but with request code 120 instead of
                    // PictureConfig.CHOOSE_REQUEST, so its result comes back under a different
                    // code.
                    homeFragment.openMediaPicker(120);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each create starts over from a new home screen, so the fragment manager is not handed
        // the old screens to restore beside it.
        super.onCreate(null);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().setNavigationBarColor(Color.WHITE);
        setContentView(R.layout.main_activity_layout);
        homeFragment = new HomeFragment();
        InterstitialAdManager.getInstance(this);
        initNavigation(R.id.container, homeFragment);

        // PageCollection.instance is static, so an instance left by an earlier activity is kept
        // rather than replaced.
        if (PageCollection.instance == null) {
            PageCollection.instance = new PageCollection();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing it on destroy means the next onCreate, here or in NewMainActivity, builds a new
        // collection.
        PageCollection.instance = null;
        super.onDestroy();
    }

    @Override
    public void setTheme(int resid) {
        super.setTheme(resid);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().setNavigationBarColor(Color.WHITE);
        // setTheme can run before onCreate has assigned homeFragment, hence the null check.
        if (homeFragment != null) {
            FragNavigationController navigationController = homeFragment.getNavigationController();
            if (navigationController != null) {
                int count = navigationController.getFragmentCount();
                for (int i = 0; i < count; i++) {
                    // The cast expects every fragment in the stack to be a BaseLayoutFragment; any
                    // other type throws ClassCastException.
                    BaseLayoutFragment fragment = (BaseLayoutFragment) navigationController.getFragmentAt(i);
                    if (fragment == null) continue;
                    // Calls the fragment's onCreateView and onViewCreated directly with an
                    // inflater from the fragment's context, so the new view picks up the current
                    // theme.
                    View viewLayout = fragment.onCreateView(LayoutInflater.from(fragment.getContext()),
                            fragment.getRootLayout());
                    FrameLayout frameLayout = fragment.getRootLayout();
                    if (viewLayout != null) {
                        fragment.onViewCreated(viewLayout, null);
                    }
                    fragment.onSetStatusBarMargin(NavigationFragment.getStatusHeight(fragment.getResources()));
                    // The old content is removed first, so the root layout then holds only the
                    // rebuilt view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(viewLayout);

                }
            }
        }
    }
}
