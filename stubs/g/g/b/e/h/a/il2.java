package g.g.b.e.h.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the Google Mobile Ads SDK's internal interstitial (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses: e is its ad manager, which is never
 * ready; listener is the app's listener set on the InterstitialAd stand-in.
 */
public class il2 {
    public lj2 e = new lj2();
    public AdListener listener;
}
