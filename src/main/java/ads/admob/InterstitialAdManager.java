package ads.admob;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import ads.AdEvent;
import com.galvania.file.App;

import org.greenrobot.eventbus.EventBus;

import g.g.b.e.a.l_2;
import g.g.b.e.d.i_2;
import g.g.b.e.h.a.il2;
import g.g.b.e.h.a.lj2;

/**
 * Fields are static, so each constructor call replaces interstitialAd for every caller.
 */
public class InterstitialAdManager {
    public boolean needsReload;
    public static InterstitialAdManager instance;
    public static l_2 interstitialAd;
    public static AdListener listener;

    public InterstitialAdManager(Context context) {
        interstitialAd = new l_2(context);
        interstitialAd.c(AdUnitIds.interstitialUnitId);
        // The first load starts as soon as the manager is built.
        interstitialAd.a(new g.g.b.e.a.e_2(new g.g.b.e.a.e_2.a_2().addNetworkExtrasBundle(App.adExtras)));
        interstitialAd.b(new g.g.b.e.a.c_2() {
            @Override
            public void k() {
                if (null != listener) {
                    listener.onAdDismissed();
                    // Cleared after one dismiss, so a listener must be set again before each
                    // showing.
                    listener = null;
                }
                EventBus.getDefault().post(new AdEvent(AdEvent.Action.DISMISS));
                // Reloads right after dismiss so a fresh ad can be ready for the next showIfReady
                // call.
                interstitialAd.a(new g.g.b.e.a.e_2(new g.g.b.e.a.e_2.a_2().addNetworkExtrasBundle(App.adExtras)));
            }

            @Override
            public void n(int errorCode) {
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
            public void A() {
                EventBus.getDefault().post(new AdEvent(AdEvent.Action.DISPLAY));
            }
        });
    }

    public static InterstitialAdManager getInstance(Context context) {
        if (null == instance) {
            instance = new InterstitialAdManager(context);
        }
        return instance;
    }

    // Shows the ad when it is loaded; returns false when a failed load has to be retried.
    public boolean showIfReady() {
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
            interstitialAd.e();
        }
        // A pending reload wins: this returns false even if the ad was just shown above.
        if (needsReload) {
            needsReload = false;
            interstitialAd.a(new g.g.b.e.a.e_2(new g.g.b.e.a.e_2.a_2().addNetworkExtrasBundle(App.adExtras)));
            return false;
        }
        return show;
    }
}
