package g.g.b.e.h.a;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Stand-in for the Google Mobile Ads SDK's internal request data (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses; d holds the test device ids. The
 * network extras it is given are dropped, as no ad is ever loaded.
 */
public class dl2 {
    public final HashSet<String> d = new HashSet<>();

    public void addNetworkExtrasBundle(Bundle networkExtras) {
    }
}
