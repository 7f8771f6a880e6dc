package g.g.b.e.a;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads.AdRequest) and
 * its Builder (a_2), under the shrunk names the app's code uses. It carries nothing.
 */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
