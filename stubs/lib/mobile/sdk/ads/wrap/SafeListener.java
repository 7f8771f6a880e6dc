package lib.mobile.sdk.ads.wrap;

/**
 * Stand-in for the mobile ads SDK's listener wrapper (lib.mobile.sdk).
 */
public class SafeListener<T> {
    public SafeListener(T listener) {
    }
}
