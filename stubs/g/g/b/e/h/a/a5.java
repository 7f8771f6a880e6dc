package g.g.b.e.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads SDK's internal unified native ad (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses; c is its icon. The stand-in never
 * loads one.
 */
public abstract class a5 extends UnifiedNativeAd {
    public c3 c;
}
