package com.google.android.gms.ads;

import android.content.Context;

import g.g.b.e.h.a.hj2;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoader (com.google.android.gms.ads.AdLoader), with
 * the shrunk internal fields the app's code reads: a is the context, b the loader that takes
 * requests.
 */
public class AdLoader {
    public final Context a;
    public final hj2 b;

    public AdLoader(Context context, hj2 loader) {
        this.a = context;
        this.b = loader;
    }
}
