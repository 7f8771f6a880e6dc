package com.mopub.common;

/**
 * Stand-in for MoPub's SdkInitializationListener (com.mopub.common).
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
