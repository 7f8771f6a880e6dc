/*
 * Starts the app's entry screens under Robolectric and checks where each one leads. The splash
 * hands over to MainActivity on its own, when its ad loader cannot be built, or when its enter
 * area is tapped, and its privacy text opens PrivacyActivity. Two tests swap in the shadows
 * declared here for classes of one ad package. One makes loader creation throw and the other
 * records the extras an ad request receives. @Config has to both list those shadows and instrument
 * the package for them to apply. Another test reads what App.onCreate left on shared singletons.
 */
package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galvania.file.App;
import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.luck.picture.lib.app.PictureAppMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.time.Duration;

import app.ui.document.PrivacyFragment;
import g.g.b.e.h.a.dl2;
import g.g.b.e.h.a.hj2;
import g.g.b.e.h.a.ij2;
import lib.mobile.sdk.ads.internal.core.AdsSettings;
import lib.mobile.sdk.screen.ScreenInfo;
import lib.scanner.app.image.ImageEngine;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** A tap on the toolbar's navigation button. */
    static void clickNavigation(Toolbar toolbar) {
        // Clicks every ImageButton child, which reaches the navigation icon without an id; a
        // toolbar with more image buttons would have each of them clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** The splash's native ad fails on the stand-in: SplashAdListener.onAdFailed goes on. */
    @Test
    public void launcherGoesOnToMainActivityShowingTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of main-looper time lets the splash's delayed steps and its ad callback run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent, so the extras it carries
        // reach the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isNavigationReady());
        assertNotNull(main.homeFragment.getView());
        assertTrue(main.homeFragment.getView().isShown());
    }

    /** The ad SDK cannot build its loader. */
    @Implements(ij2.class)
    public static class ShadowLoaderBuilder {
        @Implementation
        protected hj2 r5() throws RemoteException {
            throw new RemoteException("no loader");
        }
    }

    /** Keeps the extras an ad request is given. */
    @Implements(dl2.class)
    public static class ShadowRequestData {
        /**
         * Static so the test can read what the last request passed in; it keeps that value until
         * the next request overwrites it.
         */
        static Bundle extras;

        @Implementation
        protected void addNetworkExtrasBundle(Bundle networkExtras) {
            // Only records the bundle; nothing else of the shadowed call runs.
            extras = networkExtras;
        }
    }

    @Test
    @Config(instrumentedPackages = "g.g.b.e.h.a", shadows = {ShadowLoaderBuilder.class, ShadowRequestData.class})
    public void splashGoesOnWhenTheAdLoaderCannotBeBuilt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loader stays null after the throw, yet the splash still starts MainActivity.
        assertNull(splash.adHolder.loader);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "g.g.b.e.h.a", shadows = {ShadowLoaderBuilder.class, ShadowRequestData.class})
    public void adRequestsCarryTheOptOutOfPersonalizedAds() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes at once, so the opt-out is stored before onCreate runs again below.
        app.getSharedPreferences("base_personalized_ads", 0).edit().putBoolean("personalized_ads_key", false).commit();
        // Called again by hand so App reads the preference just stored; the first run happened
        // before it existed.
        app.onCreate();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With personalized ads switched off, the request's extras carry "npa" set to "1".
        assertEquals("1", ShadowRequestData.extras.getString("npa"));
        // App.adExtras is static, so it is replaced with an empty bundle and the opt-out set here
        // does not linger in it.
        App.adExtras = new Bundle();
    }

    @Test
    public void appOnCreateRunsToItsEnd() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Each assertion checks one side effect of App.onCreate, from the app instance through the
        // ad settings, picture library, image engine and screen width.
        assertSame(app, App.getInstance());
        assertTrue(AdsSettings.getInstance().initializing);
        assertSame(app, PictureAppMaster.getInstance().getApp());
        assertSame(app, ImageEngine.instance.context);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ScreenInfo.widthPixels);
    }

    @Test
    public void tapOnSplashPrivacyTextOpensPrivacyActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Idling may already have let the splash start MainActivity, so earlier intents are
        // cleared and the next read returns the one from the tap.
        shadowOf(splash).clearNextStartedActivities();
        TextView policy = splash.findViewById(R.id.des3);
        float x = policy.getWidth() / 2f, y = policy.getHeight() / 2f;
        // Start and end at the same point in the middle of the text: a tap with no movement.
        TestSupport.touch(policy, x, y, x, y);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnSplashEnterLayoutGoesOn() {
        // Tapped while the ad is still loading.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // create, start and resume run without setup() or idling, so nothing scheduled has run and
        // the splash has not finished on its own.
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.enter_layout).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyActivityShowsThePolicyAndItsNavigationClosesIt() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        idle();
        PrivacyFragment fragment = (PrivacyFragment) activity.navigationController.getTopFragment();
        assertTrue(fragment.isVisible());
        // The fragment's web view must have loaded the bundled asset page.
        assertEquals("file:///android_asset/privacy.html", shadowOf(fragment.webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy.html")) {
            // The asset must exist and hold the policy text, not only be named in the URL.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
        clickNavigation(fragment.toolbar);
        // The navigation button finishes the whole activity, not only the fragment.
        assertTrue(activity.isFinishing());
    }
}
