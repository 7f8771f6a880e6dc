package g.g.b.e.a;

import android.content.Context;

import g.g.b.e.h.a.hj2;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoader (com.google.android.gms.ads.AdLoader), under
 * the shrunk name the app's code uses: a is the context, b the loader that takes requests.
 */
public class d_2 {
    public final Context a;
    public final hj2 b;

    public d_2(Context context, hj2 loader) {
        this.a = context;
        this.b = loader;
    }
}
