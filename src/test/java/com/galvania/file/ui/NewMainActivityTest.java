package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.galvania.file.TestSupport;
import com.galvania.file.imageengine.GlideImageEngine;
import com.galvania.file.ui.picker.CameraPickerActivity;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /** Runs the drawer's slide frame by frame: Robolectric's window does not draw by itself. */
    private static void slide(NewMainActivity activity) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void toolbarNavigationOpensTheDrawerAndTheHeaderImageClosesIt() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        PrivacyActivityTest.clickNavigation(activity.toolbar);
        slide(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.headerImage.performClick();
        slide(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cardsStartTheCameraPickerAndThePictureSelector() {
        TestSupport.grantPermissions();
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.cameraCard.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPickerActivity.class.getName(), camera.getComponent().getClassName());
        CameraPickerActivity picker = Robolectric.buildActivity(CameraPickerActivity.class, camera).setup().get();
        idle();
        assertTrue(picker.navigationController.getTopFragment() instanceof CameraPickerFragment);

        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L); // see MainActivityTest
        activity.pickerCard.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideImageEngine);
        // The picker hands the user's choice to the result listener.
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/page.jpg");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.contains("/sdcard/DCIM/page.jpg")));
    }
}
