/*
 * Picks the interstitial and native ad unit IDs once, at class load, from the TEST_MODE flag.
 */
package ads.admob;

public class AdUnitIds {
    private final static boolean TEST_MODE = false;
    public static final String interstitialUnitId;
    public static final String nativeUnitId;

    static {
        interstitialUnitId = TEST_MODE ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_INTERSTITIAL_AD_UNIT_ID";
        nativeUnitId = TEST_MODE ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_NATIVE_AD_UNIT_ID";
    }
}
