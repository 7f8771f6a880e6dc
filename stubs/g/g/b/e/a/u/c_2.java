package g.g.b.e.a.u;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions
 * (com.google.android.gms.ads.formats.NativeAdOptions) and its Builder (a_2, a() builds), under
 * the shrunk names the app's code uses. It carries nothing.
 */
public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
