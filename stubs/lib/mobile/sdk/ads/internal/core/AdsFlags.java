package lib.mobile.sdk.ads.internal.core;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's flags (lib.mobile.sdk): init stores the defaults, with
 * initialisation available.
 */
public class AdsFlags {
    public static final Flag<Boolean> INIT_ENABLED = new Flag<>();

    public static void init(Context context) {
        AdsConfig.instance.flagValues.put(INIT_ENABLED, Boolean.TRUE);
    }
}
