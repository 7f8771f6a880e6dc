package lib.mobile.sdk.ads.internal.core;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's initialisation-complete listener (lib.mobile.sdk). The
 * stand-in service never completes, so it is never called.
 */
public class InitCompleteListener {
    public InitCompleteListener(AdsSettings settings, Context context) {
    }
}
