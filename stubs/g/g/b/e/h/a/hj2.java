package g.g.b.e.h.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK's internal native ad loader (com.google.android.gms.
 * internal.ads), built by ij2.r5(): I() is isLoading (never), N3 loads, and every load reports
 * "no fill" to the ad listener, posted on the main looper. No ad is ever delivered.
 */
public class hj2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final wh2 adListener;

    public hj2(wh2 adListener) {
        this.adListener = adListener;
    }

    public boolean I() throws RemoteException {
        return false;
    }

    public void N3(el2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
