package g.g.b.e.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads SDK's internal wrapper of the native-ad-loaded callback
 * (com.google.android.gms.internal.ads), under the shrunk name the app's code uses. The stand-in
 * never loads an ad, so the callback is never called.
 */
public class l5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public l5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener callback) {
        this.a = callback;
    }
}
