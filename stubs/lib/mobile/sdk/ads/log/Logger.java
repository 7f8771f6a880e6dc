package lib.mobile.sdk.ads.log;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's logger (lib.mobile.sdk): writes to the Android log.
 */
public class Logger {
    private static final String TAG = "Ads";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
