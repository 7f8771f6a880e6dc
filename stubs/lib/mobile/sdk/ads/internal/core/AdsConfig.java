package lib.mobile.sdk.ads.internal.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile ads SDK's flag configuration (lib.mobile.sdk): the values AdsFlags.init
 * stores.
 */
public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Map<Flag<Boolean>, Boolean> flagValues = new HashMap<>();
}
