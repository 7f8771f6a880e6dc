/*
 * Receives a loaded native ad for a NativeAdHolder, inflates the given layout, binds the ad
 * through NativeAdHolder.populateAdView and makes the view the container's only child, then
 * reports to the AdListener. It takes the same steps as the callback inside
 * NativeAdController.loadAd, but with the layout passed in and the view and loader kept on the
 * holder.
 */
package ads.admob;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdInflater implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdHolder owner;
    public final Context context;
    public final int layoutId;
    public final ViewGroup container;
    public final AdListener listener;

    public NativeAdInflater(NativeAdHolder owner, Context context, int layoutId, ViewGroup container, AdListener listener) {
        this.owner = owner;
        this.context = context;
        this.layoutId = layoutId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        com.google.android.gms.ads.AdLoader loader = owner.loader;
        boolean loading;
        try {
            // owner.loader must be set by now: a null loader throws a NullPointerException, which
            // the RemoteException catch does not handle.
            loading = loader.b.I();
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to check if ad is loading.", e);
            loading = false;
        }
        // When loading is true the ad is dropped and the listener hears nothing.
        if (!loading) {
            try {
                owner.adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layoutId, null);
                NativeAdHolder.populateAdView(owner, owner.adView, ad);
                container.removeAllViews();
                container.addView(owner.adView);
                listener.onAdLoaded();
            } catch (Exception ignored) {
                listener.onAdFailed();
            }
        }
    }
}
