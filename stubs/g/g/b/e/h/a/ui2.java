package g.g.b.e.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK's internal client registry (com.google.android.gms.
 * internal.ads), under the shrunk names the app's code uses: j is the instance, b its client
 * factory.
 */
public class ui2 {
    public static final ui2 j = new ui2();
    public final ki2 b = new ki2();
}
