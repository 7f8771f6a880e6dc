package com.kochava.base;

import android.content.Context;

/**
 * Stand-in for Kochava's attribution Tracker (com.kochava.base.Tracker): configuring does nothing.
 */
public class Tracker {
    public static void configure(Configuration configuration) {
    }

    public static class Configuration {
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }
    }
}
