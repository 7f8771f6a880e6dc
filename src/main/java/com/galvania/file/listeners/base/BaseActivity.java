package com.galvania.file.listeners.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ldt.navigation.FragNavigationController;
import com.ldt.navigation.NavigationFragment;

/**
 * Hosts a navigation stack of full-screen fragments, and runs intent actions once the permission
 * each one needs is granted: storage actions with request code 1, the camera action with 2.
 */
public class BaseActivity extends AppCompatActivity {
    public FragNavigationController navigationController;
    /** The action waiting for the user's answer to a permission request. */
    public Intent pendingIntent;

    /** Runs the action with the permission answer; subclasses handle the actions they know. */
    public void handleAction(Intent intent, int requestCode, boolean granted) {
    }

    public void initNavigation(int containerId, NavigationFragment rootFragment) {
        navigationController = FragNavigationController.newInstance(getSupportFragmentManager(),
                containerId, rootFragment);
    }

    public boolean isNavigationReady() {
        return navigationController != null;
    }

    public void dispatchIntent(Intent intent) {
        boolean camera = "com.example.documentscanner.open_camera_picker".equals(intent.getAction());
        int requestCode = camera ? 2 : 1;
        String[] permissions = camera ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingIntent = intent;
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        handleAction(intent, requestCode, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Intent intent = pendingIntent;
        pendingIntent = null;
        handleAction(intent, requestCode, granted);
    }

    @Override
    public void onBackPressed() {
        // The stack goes back to the previous fragment; from the root, the activity is left.
        if (isNavigationReady() && navigationController.onBackPressed()) return;
        super.onBackPressed();
    }
}
