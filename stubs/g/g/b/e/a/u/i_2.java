package g.g.b.e.a.u;

/**
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd
 * (com.google.android.gms.ads.formats.UnifiedNativeAd), under the shrunk names the app's code
 * uses: c() headline, a() body, b() call to action; a_2 is OnUnifiedNativeAdLoadedListener.
 * The stand-in never loads one.
 */
public abstract class i_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public interface a_2 {
        void d(i_2 ad);
    }
}
