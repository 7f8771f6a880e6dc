/*
 * Forwards native ad events to an AdListener: a close as a dismissal, a load error as a failure
 * after logging its code, and clicks.
 */
package ads.admob;

import android.util.Log;

public class NativeAdListener extends com.google.android.gms.ads.AdListener {
    /**
     * Has to be non-null, because each callback calls it without a check.
     */
    public final AdListener listener;

    public NativeAdListener(NativeAdHolder holder, AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdDismissed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("AdmobNative", " error : code" + errorCode);
        listener.onAdFailed();
    }

    @Override
    public void t() {

    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }
}
