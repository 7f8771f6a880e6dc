package g.g.b.e.h.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaeh;

/**
 * Stand-in for the Google Mobile Ads SDK's internal ad loader builder (com.google.android.gms.
 * internal.ads), under the shrunk names the app's code uses: O5 sets the native ad callback, C3
 * the ad listener, S1 the options, r5 builds the loader (hj2).
 */
public class ij2 {
    private wh2 adListener;

    public void O5(l5 callback) throws RemoteException {
    }

    public void C3(wh2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public void S1(zzaeh options) throws RemoteException {
    }

    public hj2 r5() throws RemoteException {
        return new hj2(adListener);
    }
}
