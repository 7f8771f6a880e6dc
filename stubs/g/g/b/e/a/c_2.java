package g.g.b.e.a;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms.ads.AdListener),
 * under the shrunk name the app's code uses. Every callback is empty; the app overrides the ones
 * it needs: k() is onAdClosed, n(int) is onAdFailedToLoad, A() is onAdOpened.
 */
public abstract class c_2 {
    public void k() {
    }

    public void n(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void t() {
    }

    public void y() {
    }

    public void z() {
    }

    public void A() {
    }
}
