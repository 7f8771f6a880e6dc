package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions
 * (com.google.android.gms.ads.formats.NativeAdOptions) and its Builder. It carries nothing.
 */
public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
