/*
 * Keeps one static interstitial ad, loads it on construction and again after each dismissal, and
 * passes its events both to a static AdListener and to EventBus as AdEvent posts. getInstance
 * creates the manager on first use; showIfReady shows the ad when it reports ready and starts a
 * new load after a failed one. The ad, the listener and the instance live in static fields, so a
 * second constructor call replaces the ad for every caller. The listener is cleared after a
 * dismissal, so each one set hears at most one dismissal.
 */
package ads.admob;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import ads.AdEvent;
import com.galvania.file.App;
import com.google.android.gms.ads.AdRequest;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.ads.InterstitialAd;
import g.g.b.e.d.i_2;
import g.g.b.e.h.a.il2;
import g.g.b.e.h.a.lj2;

public class InterstitialAdManager {
    /**
     * Set by a failed load and cleared by showIfReady, which then starts a new load.
     */
    public boolean needsReload;
    public static InterstitialAdManager instance;
    public static InterstitialAd interstitialAd;
    /**
     * Only one listener at a time; failures and clicks leave it in place, while a dismissal
     * reports to it and then clears it.
     */
    public static AdListener listener;

    public InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUnitIds.interstitialUnitId);
        // Every request, here and in both reloads, carries App.adExtras as a network extras
        // bundle.
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(App.adExtras)));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                if (null != listener) {
                    listener.onAdDismissed();
                    listener = null;
                }
                EventBus.getDefault().post(new AdEvent(AdEvent.Action.DISMISS));
                // Reloads right after dismiss so a fresh ad can be ready for the next showIfReady
                // call.
                interstitialAd.loadAd(new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(App.adExtras)));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdmobInterstitial", " load error : " + errorCode);
                if (null != listener) {
                    listener.onAdFailed();
                }
                // The failed load is not retried here; the next showIfReady call does it.
                needsReload = true;
            }

            @Override
            public void onAdClicked() {
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void y() {

            }

            @Override
            public void z() {

            }

            @Override
            public void onAdOpened() {
                EventBus.getDefault().post(new AdEvent(AdEvent.Action.DISPLAY));
            }
        });
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static InterstitialAdManager getInstance(Context context) {
        if (null == instance) {
            instance = new InterstitialAdManager(context);
        }
        return instance;
    }

    // Shows the ad when it is loaded; returns false when a failed load has to be retried.
    public boolean showIfReady() {
        // show ends false when internalAd.e is null or isReady throws a RemoteException, which is
        // logged.
        il2 internalAd = interstitialAd.a;
        boolean show;
        try {
            lj2 adManager = internalAd.e;
            if (adManager != null) {
                show = adManager.isReady();
            } else {
                show = false;
            }
        } catch (RemoteException e) {
            i_2.v3("#007 Could not call remote method.", e);
            show = false;
        }
        if (show) {
            interstitialAd.show();
        }
        // A pending reload makes the result false even in a call that just showed an ad, and the
        // new load starts after that show.
        if (needsReload) {
            needsReload = false;
            interstitialAd.loadAd(new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(App.adExtras)));
            return false;
        }
        return show;
    }
}
