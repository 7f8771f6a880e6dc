package g.g.b.e.h.a;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK's internal ad manager (com.google.android.gms.
 * internal.ads), under the shrunk name the app's code uses: the interstitial is never ready.
 */
public class lj2 {
    public boolean isReady() throws RemoteException {
        return false;
    }
}
