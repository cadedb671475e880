// Small replacement for Google Analytics' tracker: send() adds its fields to the hit and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the real Tracker, which sends hits to Google Analytics, this stub logs each hit as a
 * key-sorted map string.
 */
public class Tracker {
    private final String propertyId;
    private final Logger logger;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String propertyId, Logger logger) {
        this.propertyId = propertyId;
        this.logger = logger;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(params);
        hit.put("propertyId", propertyId);
        hit.put("screenName", screenName);
        hit.put("advertisingIdCollection", String.valueOf(advertisingIdCollection));
        Log.println(logger.priority(), "Analytics", hit.toString());
    }
}
