package g.g.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.g.b.e.h.a.il2;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.InterstitialAd),
 * under the shrunk name the app's code uses. There is never an ad: each load (a) reports "no fill"
 * to the listener set with b, posted on the main looper; the ad is never ready, and e (show) does
 * nothing.
 */
public class l_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final il2 a = new il2();

    public l_2(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void b(c_2 listener) {
        a.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a.listener != null) {
                    a.listener.n(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void e() {
    }
}
