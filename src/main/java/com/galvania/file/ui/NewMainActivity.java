/*
 * Alternate main screen on BaseLayoutActivity, which takes the layout from getLayoutId and has
 * initView find the drawer, navigation view, toolbar and two cards. Clicks go to listener classes
 * that each receive this activity: drawer open and close, camera picker and picture selector. Like
 * MainActivity, it loads OpenCV and creates or clears the shared PageCollection.instance.
 */
package com.galvania.file.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.galvania.file.R;
import com.galvania.file.listeners.CameraPickerClickListener;
import com.galvania.file.listeners.DrawerCloseListener;
import com.galvania.file.listeners.DrawerOpenListener;
import com.galvania.file.listeners.PictureSelectorClickListener;

import com.appkit.base.activity.BaseLayoutActivity;
import app.pages.PageCollection;

public class NewMainActivity extends BaseLayoutActivity {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public ImageView headerImage;

    public CardView cameraCard, pickerCard;

    static {
        System.loadLibrary("opencv_java3");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        return true;
    }

    @Override
    public void initView() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        cameraCard = findViewById(R.id.cv_camera);
        pickerCard = findViewById(R.id.cv_picker);
        // Returning true marks every toolbar menu click as handled, so no other handler sees it.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
        // The header image is looked up only when the drawer has a header, so headerImage stays
        // null otherwise.
        if (navigationView.getHeaderCount() > 0) {
            View headerView = navigationView.getHeaderView(0);
            headerImage = headerView.findViewById(R.id.iv_home);
            headerImage.setOnClickListener(new DrawerCloseListener(this));
        }

        toolbar.setNavigationOnClickListener(new DrawerOpenListener(this));
        cameraCard.setOnClickListener(new CameraPickerClickListener(this));
        pickerCard.setOnClickListener(new PictureSelectorClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the same static collection that MainActivity creates and clears.
        if (PageCollection.instance == null) {
            PageCollection.instance = new PageCollection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageCollection.instance = null;
    }
}
