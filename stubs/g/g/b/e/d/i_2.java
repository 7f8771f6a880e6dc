package g.g.b.e.d;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal checks and logging, under the shrunk names
 * the app's code uses: p is checkNotNull; v3, n3 and d3 log a message with its exception.
 */
public class i_2 {
    private static final String TAG = "Ads";

    public static <T> T p(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void v3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void n3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void d3(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
