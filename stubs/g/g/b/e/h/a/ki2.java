package g.g.b.e.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK's internal client factory (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses. It does nothing.
 */
public class ki2 {
}
