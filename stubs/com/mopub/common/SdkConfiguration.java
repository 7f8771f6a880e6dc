package com.mopub.common;

/**
 * Stand-in for MoPub's SdkConfiguration and its Builder (com.mopub.common). It carries nothing.
 */
public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
