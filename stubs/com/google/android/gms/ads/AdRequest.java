package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads.AdRequest) and
 * its Builder. It carries nothing: the network extras a request is given are dropped, as no ad is
 * ever loaded.
 */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Bundle networkExtras) {
            return this;
        }
    }
}
