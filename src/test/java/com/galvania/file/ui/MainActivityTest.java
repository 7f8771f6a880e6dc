/*
 * Checks MainActivity's back handling and permission flow under Robolectric. Back pops a presented
 * fragment and finishes the activity at the root. dispatchIntent holds an action until its
 * permissions come back through the system dialog's result, which allow simulates, and runs it at
 * once when they are already granted. A last test checks that loading the activity classes makes
 * OpenCV usable.
 */
package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.ui.document.PrivacyFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void backReturnsFromAPresentedFragmentAndLeavesFromTheRoot() {
        MainActivity main = TestSupport.startMain();
        // The privacy entry presents PrivacyFragment above the home fragment.
        main.homeFragment.getView().findViewById(R.id.tv_privacy).performClick();
        idle();
        assertTrue(main.navigationController.getTopFragment() instanceof PrivacyFragment);
        // The first back only pops the fragment; the second, at the root, finishes the activity.
        main.onBackPressed();
        idle();
        assertSame(main.homeFragment, main.navigationController.getTopFragment());
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The extra key under which the platform's permission request intent lists the names, and
     * under which the result returns them.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The user allows what the system's permission dialog asks; returns its request code. */
    private static int allow(MainActivity main, String... expected) {
        // The permission dialog shows up as an activity started for result, so the last one is
        // taken and its names are checked in order against expected.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(NAMES);
        assertArrayEquals(expected, names);
        // Granting in the shadow application first makes later permission checks agree with the
        // result delivered next.
        shadowOf(main.getApplication()).grantPermissions(names);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length])); // 0: granted
        // Lets the activity act on the result before the request code is returned.
        idle();
        return request.requestCode;
    }

    @Test
    public void dispatchIntentAsksForMissingPermissionsAndHandlesGrantedOnesAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The home screen's start-up action asks for storage (1); the camera action for the camera (2).
        assertEquals(1, allow(main, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        main.dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
        // Until the camera permission comes back, the home fragment stays on top.
        assertSame(main.homeFragment, main.navigationController.getTopFragment());
        assertEquals(2, allow(main, Manifest.permission.CAMERA));
        // Once the result arrives, the held action runs and the camera picker is pushed.
        assertTrue(main.navigationController.getTopFragment() instanceof CameraPickerFragment);

        // Granted already: the picker opens at once (PictureSelector drops one within 800 ms of the last).
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        main.dispatchIntent(new Intent("com.example.documentscanner.open_media_picker"));
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bothMainActivitiesLoadOpenCv() throws Exception {
        // Class.forName runs the static initializers of both activities; the Mat below is created
        // and counted only once OpenCV's native code is loaded.
        Class.forName(MainActivity.class.getName());
        Class.forName(NewMainActivity.class.getName());
        Mat mat = new Mat(2, 3, CvType.CV_8UC1, new Scalar(5));
        // A 2 x 3 matrix filled with 5 has six non-zero elements.
        assertEquals(6, Core.countNonZero(mat));
    }
}
