package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms.ads.AdListener).
 * Every callback is empty; the app overrides the ones it needs. t(), y() and z() are the SDK's
 * other callbacks, kept under the shrunk names the app's code uses.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void t() {
    }

    public void y() {
    }

    public void z() {
    }

    public void onAdOpened() {
    }
}
