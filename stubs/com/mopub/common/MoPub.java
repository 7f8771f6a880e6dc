package com.mopub.common;

import android.content.Context;

/**
 * Stand-in for MoPub (com.mopub.common.MoPub): initialisation does nothing.
 */
public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
    }
}
