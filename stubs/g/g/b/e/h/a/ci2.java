package g.g.b.e.h.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's internal request converter (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses: a turns a request into what the
 * loader takes; here that is the request itself.
 */
public class ci2 {
    public static el2 a(Context context, el2 request) {
        return request;
    }
}
