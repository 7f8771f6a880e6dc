package lib.mobile.sdk.ads.internal.core;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's app id store (lib.mobile.sdk): init does nothing.
 */
public class AppIdStore {
    public static AppIdStore instance;

    public void init(Context context, String appId) {
    }
}
