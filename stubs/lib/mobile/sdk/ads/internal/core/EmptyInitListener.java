package lib.mobile.sdk.ads.internal.core;

/**
 * Stand-in for the mobile ads SDK's no-op initialisation listener (lib.mobile.sdk).
 */
public class EmptyInitListener {
}
