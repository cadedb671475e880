// Small replacement for Google Analytics, which no registry here serves: its trackers write their
// hits to android.util.Log in place of the network.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private final Logger logger = new Logger();

    /**
     * Gives a new instance on each call, unlike Google Analytics, which returns one shared
     * instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId, logger);
    }
}
