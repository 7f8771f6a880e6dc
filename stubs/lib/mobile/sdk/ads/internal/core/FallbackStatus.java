package lib.mobile.sdk.ads.internal.core;

/**
 * Stand-in for the mobile ads SDK's fallback initialisation status (lib.mobile.sdk).
 */
public class FallbackStatus {
    public FallbackStatus(AdsSettings settings) {
    }
}
