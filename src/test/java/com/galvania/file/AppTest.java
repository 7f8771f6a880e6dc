package com.galvania.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.luck.picture.lib.app.PictureAppMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.mobile.sdk.ads.internal.core.AdsSettings;
import lib.mobile.sdk.screen.ScreenInfo;
import lib.scanner.app.image.ImageEngine;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRunsToItsEnd() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertTrue(AdsSettings.getInstance().initializing);
        assertSame(app, PictureAppMaster.getInstance().getApp());
        assertSame(app, ImageEngine.instance.context);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ScreenInfo.widthPixels);
    }
}
