package lib.mobile.sdk.ads.internal.core;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's settings manager (lib.mobile.sdk): holds the init state that
 * App.onCreate reads and writes under lock. Initialisation does nothing.
 */
public class AdsSettings {
    private static final AdsSettings INSTANCE = new AdsSettings();

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public MobileAdsService service;
    public AdsConfig config = AdsConfig.instance;
    public FallbackStatus initStatus;

    public static AdsSettings getInstance() {
        return INSTANCE;
    }

    public void ensureService(Context context) {
        if (service == null) {
            service = new MobileAdsService();
        }
    }

    public String getVersion() {
        return "0.0.0";
    }
}
