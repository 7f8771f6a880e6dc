package lib.mobile.sdk.ads.internal.core;

/**
 * Stand-in for the mobile ads SDK's typed flag key (lib.mobile.sdk).
 */
public class Flag<T> {
}
