package com.google.android.gms.internal.ads;

import g.g.b.e.a.u.c_2;

/**
 * Stand-in for the Google Mobile Ads SDK's internal parcel of native ad options
 * (com.google.android.gms.internal.ads.zzaeh). It carries nothing.
 */
public class zzaeh {
    public zzaeh(c_2 options) {
    }
}
