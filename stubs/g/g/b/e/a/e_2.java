package g.g.b.e.a;

import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads.AdRequest) and
 * its Builder (a_2), under the shrunk names the app's code uses. It carries nothing: the network
 * extras a request is given are dropped, as no ad is ever loaded.
 */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2 addNetworkExtrasBundle(Bundle networkExtras) {
            return this;
        }
    }
}
