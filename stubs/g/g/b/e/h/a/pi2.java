package g.g.b.e.h.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's internal call that creates an ad loader builder
 * (com.google.android.gms.internal.ads), under the shrunk names the app's code uses: b returns the
 * builder (ij2).
 */
public class pi2 {
    public pi2(ki2 clientFactory, Context context, String adUnitId, pa adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new ij2();
    }
}
