package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd
 * (com.google.android.gms.ads.formats.UnifiedNativeAd) and its OnUnifiedNativeAdLoadedListener.
 * The stand-in never loads one.
 */
public abstract class UnifiedNativeAd {
    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
