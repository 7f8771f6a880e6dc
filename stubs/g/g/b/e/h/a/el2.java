package g.g.b.e.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK's internal ad request (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses. It carries nothing.
 */
public class el2 {
    public el2(dl2 builder) {
    }
}
