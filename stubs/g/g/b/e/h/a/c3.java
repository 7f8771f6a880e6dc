package g.g.b.e.h.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK's internal native ad image (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses; b_3 is its drawable.
 */
public class c3 {
    public Drawable b_3;
}
