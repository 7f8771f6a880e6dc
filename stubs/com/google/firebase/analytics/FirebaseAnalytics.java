/*
 * logEvent's empty body records nothing, unlike Firebase Analytics.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events are
 * dropped.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }
}
