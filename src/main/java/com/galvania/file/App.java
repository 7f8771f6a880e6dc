/*
 * Sets the application up for ads, image handling and tracking when the process starts. onCreate
 * stores this object as the static instance and appContext. Under the ad settings lock, it runs
 * the ad SDK setup at most once, wiring the app id store, the service and a completion listener.
 * It then sets adExtras from a stored consent preference, starts MoPub, registers with the picture
 * selector, prepares the shared ImageEngine, records the screen width and configures the Kochava
 * tracker.
 */
package com.galvania.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.kochava.base.Tracker;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.mopub.common.SdkConfiguration;

import lib.ads.base.app.AppBase;
import ads.admob.MopubInitListener;
import lib.mobile.sdk.ads.internal.core.AdsConfig;
import lib.mobile.sdk.ads.internal.core.AdsFlags;
import lib.mobile.sdk.ads.internal.core.AdsSettings;
import lib.mobile.sdk.ads.internal.core.AppIdStore;
import lib.mobile.sdk.ads.internal.core.EmptyInitListener;
import lib.mobile.sdk.ads.internal.core.FallbackStatus;
import lib.mobile.sdk.ads.internal.core.Flag;
import lib.mobile.sdk.ads.internal.core.InitCompleteListener;
import lib.mobile.sdk.ads.internal.core.MobileAdsService;
import lib.mobile.sdk.ads.log.Logger;
import lib.mobile.sdk.ads.wrap.SafeListener;
import lib.mobile.sdk.screen.ScreenInfo;
import lib.scanner.app.image.ImageEngine;

import java.util.Objects;

public class App extends AppBase implements IApp {

    /**
     * Null until onCreate runs; getInstance returns this field.
     */
    public static App instance;
    public static Context appContext;
    /** Extras every ad request passes to the ad SDK; "npa" is "1" when the user opted out of personalized ads. */
    public static Bundle adExtras = new Bundle();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getAppContext();
        instance = this;

        String appId = getResources().getString(R.string.admob_app_id);
        AdsSettings settings = AdsSettings.getInstance();
        // The lock plus the two flags lets only the first caller run the setup. initializing is
        // set before any work and is never reset here, so a setup that throws RemoteException is
        // not retried later.
        synchronized (settings.lock) {
            if (!settings.initializing && !settings.initialized) {
                settings.initializing = true;
                try {
                    // The store is created lazily and reused if it already exists.
                    if (AppIdStore.instance == null) {
                        AppIdStore.instance = new AppIdStore();
                    }
                    AppIdStore.instance.init(this, appId);
                    settings.ensureService(this);
                    settings.service.setInitListener(new EmptyInitListener());
                    settings.service.initialize();
                    MobileAdsService service = settings.service;
                    InitCompleteListener completeListener = new InitCompleteListener(settings, this);
                    // The completion listener gets the settings and this context, wrapped in a
                    // SafeListener before it is handed to the service.
                    service.startInit(appId, new SafeListener<>(completeListener));
                    // Only RemoteException is caught, so a null config throws a
                    // NullPointerException out of onCreate.
                    Objects.requireNonNull(settings.config);
                    Objects.requireNonNull(settings.config);
                    AdsFlags.init(this);
                    Flag<Boolean> initFlag = AdsFlags.INIT_ENABLED;
                    // initialization is unavailable: report a fallback status instead
                    if (!AdsConfig.instance.flagValues.get(initFlag).booleanValue() && !settings.getVersion().endsWith("0")) {
                        Logger.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        // The fallback status replaces initStatus only when the init flag is false
                        // and the version string does not end in "0".
                        settings.initStatus = new FallbackStatus(settings);
                    }
                } catch (RemoteException e) {
                    Logger.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        ///////////////////// Mopub Init /////////////////
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID");
        SharedPreferences sharedPreferences = getSharedPreferences("base_personalized_ads", MODE_PRIVATE);
        // The default is true, so a missing key means personalized ads. In that case adExtras
        // keeps its empty initial Bundle.
        boolean personalized = sharedPreferences.getBoolean("personalized_ads_key", true);
        if (!personalized) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adExtras = bundle;
        }
        com.mopub.common.MoPub.initializeSdk(this, configBuilder.build(), new MopubInitListener());

        // This object is registered as the IApp, and the picture library reaches its context and
        // engine through it.
        PictureAppMaster.getInstance().setApp(this);

        ///make sure the engine will be created only once
        if (ImageEngine.instance == null) {
            ImageEngine.instance = new ImageEngine();
        }
        // init runs on every onCreate, even when the engine already existed.
        ImageEngine.instance.init(this);

        //////////////////// Screen Size init /////////////////////
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Only the width is recorded; the height is not stored.
        ScreenInfo.widthPixels = displayMetrics.widthPixels;


        //////////////////// Kochava init //////////////
        Tracker.configure(
                new Tracker.Configuration(getApplicationContext())
                        .setAppGuid("YOUR_KOCHAVA_APP_GUID")); // this line activates the Tracker

    }

    /**
     * Synchronized on the class, so it does not wait for onCreate and can return null before it
     * runs.
     */
    synchronized public static Context getInstance() {
        return instance;
    }

    // the application itself serves as the context
    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns null, so the picture selector gets no engine from this app.
        return null;
    }

}
