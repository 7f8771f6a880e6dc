package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.picker.CameraPickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.document.PrivacyFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void backReturnsFromAPresentedFragmentAndLeavesFromTheRoot() {
        MainActivity main = TestSupport.startMain();
        main.homeFragment.getView().findViewById(R.id.tv_privacy).performClick();
        idle();
        assertTrue(main.navigationController.getTopFragment() instanceof PrivacyFragment);
        main.onBackPressed();
        idle();
        assertSame(main.homeFragment, main.navigationController.getTopFragment());
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dispatchIntentAsksForMissingPermissionsAndHandlesGrantedOnesAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowActivity shadow = shadowOf(main);
        // The home screen's start-up action needs storage: request code 1.
        ShadowActivity.PermissionsRequest storage = shadow.getLastRequestedPermission();
        assertEquals(1, storage.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, storage.requestedPermissions);

        main.dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
        ShadowActivity.PermissionsRequest camera = shadow.getLastRequestedPermission();
        assertEquals(2, camera.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, camera.requestedPermissions);
        TestSupport.grantPermissions();
        main.onRequestPermissionsResult(2, camera.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(main.navigationController.getTopFragment() instanceof CameraPickerFragment);

        // Granted already: the media picker opens at once, once.
        shadow.clearNextStartedActivities();
        main.dispatchIntent(new Intent("com.example.documentscanner.open_media_picker"));
        assertSame(camera, shadow.getLastRequestedPermission());
        assertNotNull(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void bothMainActivitiesLoadOpenCv() throws Exception {
        Class.forName(MainActivity.class.getName());
        Class.forName(NewMainActivity.class.getName());
        Mat mat = new Mat(2, 3, CvType.CV_8UC1, new Scalar(5));
        assertEquals(6, Core.countNonZero(mat));
    }
}
