/*
 * Builds a native ad loader step by step, loads one unified native ad and, when it arrives,
 * inflates R.layout.admob_native_bottom, fills it through populateAdView and makes it the
 * container's only child. The loader is stored in the loader field before the request goes out
 * because the arrival callback reads it back. Results go to the given AdListener: onAdLoaded once
 * the view is placed, onAdFailed on a load error, on an exception while inflating or binding, or
 * when the loader could not be built. A RemoteException in a setup step is logged and the later
 * steps still run.
 */
package ads.admob;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzaeh;
import com.galvania.file.App;
import com.galvania.file.R;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import g.g.b.e.h.a.a5;
import g.g.b.e.h.a.c3;
import g.g.b.e.h.a.ci2;
import g.g.b.e.h.a.dl2;
import g.g.b.e.h.a.el2;
import g.g.b.e.h.a.ij2;
import g.g.b.e.h.a.ki2;
import g.g.b.e.h.a.l5;
import g.g.b.e.h.a.pa;
import g.g.b.e.h.a.pi2;
import g.g.b.e.h.a.ui2;
import g.g.b.e.h.a.wh2;

public class NativeAdController {
    /**
     * Set by loadAd before its request is sent and read by the arrival callback, so each new
     * loadAd call replaces what that callback sees.
     */
    public com.google.android.gms.ads.AdLoader loader;
    /**
     * The last ad view inflated and shown; each arriving ad replaces it.
     */
    public UnifiedNativeAdView adView;

    public void loadAd(final Context context, String unitId, final ViewGroup container, final AdListener listener) {
        g.g.b.e.d.i_2.p(context, "context cannot be null");
        ki2 clientFactory = ui2.j.b;
        pa adapterCreator = new pa();
        ij2 adLoaderBuilder = (ij2) new pi2(clientFactory, context, unitId, adapterCreator).b(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener callback = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Reads the field, not the local, so it sees whatever loader loadAd stored last.
                com.google.android.gms.ads.AdLoader currentLoader = NativeAdController.this.loader;
                boolean loading;
                try {
                    // The ad is placed only when I() returns false; a RemoteException is logged
                    // and counts as false.
                    loading = currentLoader.b.I();
                } catch (RemoteException e) {
                    g.g.b.e.d.i_2.n3("Failed to check if ad is loading.", e);
                    loading = false;
                }
                // When loading is true the ad is dropped and the listener hears nothing.
                if (!loading) {
                    try {
                        // The cast throws when the layout root is not a UnifiedNativeAdView; that
                        // exception is caught below and reported as a failure.
                        adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null);
                        populateAdView(NativeAdController.this, adView, ad);
                        // Clearing first leaves the new ad view as the container's only child,
                        // replacing any earlier ad.
                        container.removeAllViews();
                        container.addView(adView);
                        listener.onAdLoaded();
                    } catch (Exception ignored) {
                        listener.onAdFailed();
                    }
                }
            }
        };
        try {
            // A RemoteException while adding this callback is logged and setup goes on.
            adLoaderBuilder.O5(new l5(callback));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to add google native ad listener", e);
        }
        // A load error is logged and reported to listener.
        com.google.android.gms.ads.AdListener failedCallback = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdmobLoad", " failed : " + errorCode);
                listener.onAdFailed();
            }
        };
        try {
            adLoaderBuilder.C3(new wh2(failedCallback));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to set AdListener.", e);
        }
        NativeAdOptions options = new NativeAdOptions.Builder().build();
        try {
            adLoaderBuilder.S1(new zzaeh(options));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to specify native ad options", e);
        }
        // This local shadows the loader field until it is copied there; it stays null when
        // building fails.
        com.google.android.gms.ads.AdLoader loader;
        try {
            loader = new com.google.android.gms.ads.AdLoader(context, adLoaderBuilder.r5());
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.d3("Failed to build AdLoader.", e);
            loader = null;
        }
        this.loader = loader;
        dl2 builder = new dl2();
        builder.d.add("YOUR_TEST_DEVICE_ID");
        builder.addNetworkExtrasBundle(App.adExtras);
        el2 request = new el2(builder);
        try {
            // A loader that could not be built loads nothing: the listener hears of the failure.
            if (loader == null) {
                listener.onAdFailed();
            } else {
                // A RemoteException while sending the request is logged only; the listener is not
                // told.
                loader.b.N3(ci2.a(loader.a, request));
            }
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.d3("Failed to load ad.", e);
        }
    }

    /**
     * Binds headline, body, optional icon and call-to-action into views found by id, then hands
     * the ad to the view. setNativeAd comes last, after the asset views are registered, so the
     * view can attach to them. The icon view is registered only when ((a5) ad).c is non-null;
     * otherwise it keeps whatever the layout holds.
     */
    public static void populateAdView(NativeAdController nativeAdController, UnifiedNativeAdView adView, UnifiedNativeAd ad) {
        TextView txtTitle = adView.findViewById(R.id.native_title);
        txtTitle.setText(ad.getHeadline());
        adView.setHeadlineView(txtTitle);
        TextView txtText = adView.findViewById(R.id.native_text);
        txtText.setText(ad.getBody());
        adView.setBodyView(txtText);
        ImageView iconView = adView.findViewById(R.id.native_icon_image);
        c3 icon = ((a5) ad).c;
        if (null != icon) {
            iconView.setImageDrawable(icon.b_3);
            adView.setIconView(iconView);
        }
        TextView ctaView = adView.findViewById(R.id.native_cta);
        ctaView.setText(ad.getCallToAction());
        adView.setCallToActionView(ctaView);
        adView.setNativeAd(ad);
    }
}
