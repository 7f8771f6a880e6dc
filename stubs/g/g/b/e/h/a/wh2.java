package g.g.b.e.h.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the Google Mobile Ads SDK's internal wrapper of an AdListener (com.google.android.
 * gms.internal.ads), under the shrunk name the app's code uses; a is the app's listener.
 */
public class wh2 {
    public final AdListener a;

    public wh2(AdListener listener) {
        this.a = listener;
    }
}
