/*
 * Covers NewMainActivity's drawer and its two entry cards. The toolbar's navigation opens the
 * drawer and the header image closes it. The camera card starts CameraPickerActivity, and the
 * picker card starts the PictureSelector gallery with the app's image engine and result listener
 * in its static config. slide moves the drawer animation forward by hand between steps.
 */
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
import com.galvania.file.listeners.PictureResultListener;
import com.galvania.file.ui.picker.CameraPickerActivity;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /** Runs the drawer's slide frame by frame: Robolectric's window does not draw by itself. */
    private static void slide(NewMainActivity activity) {
        // Sixty steps of 16 ms, about a second of frames, each followed by computeScroll so the
        // drawer's scroller moves on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void toolbarNavigationOpensTheDrawerAndTheHeaderImageClosesIt() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Reuses the toolbar helper from AppStartTest, which clicks every image button on the
        // toolbar.
        AppStartTest.clickNavigation(activity.toolbar);
        slide(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.headerImage.performClick();
        slide(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cardsStartTheCameraPickerAndThePictureSelector() {
        // Permissions are granted first so the cards start their activities at once instead of
        // asking.
        TestSupport.grantPermissions();
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.cameraCard.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPickerActivity.class.getName(), camera.getComponent().getClassName());
        // The picker activity is built from the intent the card sent, to check that it shows its
        // camera fragment.
        CameraPickerActivity picker = Robolectric.buildActivity(CameraPickerActivity.class, camera).setup().get();
        idle();
        assertTrue(picker.navigationController.getTopFragment() instanceof CameraPickerFragment);

        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L); // see MainActivityTest
        activity.pickerCard.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // PictureSelectionConfig keeps both in static fields, so they are read after the card's
        // click.
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideImageEngine);
        assertTrue(PictureSelectionConfig.listener instanceof PictureResultListener);
    }
}
