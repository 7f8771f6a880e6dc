package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.g.b.e.h.a.il2;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.InterstitialAd).
 * There is never an ad: each loadAd reports "no fill" to the listener set with setAdListener,
 * posted on the main looper; the ad is never ready, and show does nothing. a is the SDK's
 * internal interstitial, under the shrunk name the app's code reads.
 */
public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final il2 a = new il2();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        a.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a.listener != null) {
                    a.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
    }
}
