package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.ui.document.PrivacyFragment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** Taps the toolbar's navigation button, as a user would. */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void showsThePolicyAndItsNavigationClosesIt() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        idle();
        PrivacyFragment fragment = (PrivacyFragment) activity.navigationController.getTopFragment();
        assertTrue(fragment.isVisible());
        assertEquals("file:///android_asset/privacy.html", shadowOf(fragment.webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
        clickNavigation(fragment.toolbar);
        assertTrue(activity.isFinishing());
    }
}
