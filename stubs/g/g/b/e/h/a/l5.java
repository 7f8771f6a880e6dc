package g.g.b.e.h.a;

import g.g.b.e.a.u.i_2;

/**
 * Stand-in for the Google Mobile Ads SDK's internal wrapper of the native-ad-loaded callback
 * (com.google.android.gms.internal.ads), under the shrunk name the app's code uses. The stand-in
 * never loads an ad, so the callback is never called.
 */
public class l5 {
    public final i_2.a_2 a;

    public l5(i_2.a_2 callback) {
        this.a = callback;
    }
}
