package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

/**
 * Stand-in for the Google Mobile Ads SDK's internal parcel of native ad options
 * (com.google.android.gms.internal.ads.zzaeh). It carries nothing.
 */
public class zzaeh {
    public zzaeh(NativeAdOptions options) {
    }
}
