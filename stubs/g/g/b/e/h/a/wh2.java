package g.g.b.e.h.a;

import g.g.b.e.a.c_2;

/**
 * Stand-in for the Google Mobile Ads SDK's internal wrapper of an AdListener (com.google.android.
 * gms.internal.ads), under the shrunk name the app's code uses; a is the app's listener.
 */
public class wh2 {
    public final c_2 a;

    public wh2(c_2 listener) {
        this.a = listener;
    }
}
