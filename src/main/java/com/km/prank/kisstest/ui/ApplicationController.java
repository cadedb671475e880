/*
 * Keeps a static handle to the running Application, stored in onCreate so getInstance can return
 * it from anywhere. It also builds one shared Google Analytics tracker on first request, which the
 * screens fetch through getTracker to record screen views.
 */
package com.km.prank.kisstest.ui;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger.LogLevel;
import com.google.android.gms.analytics.Tracker;

public class ApplicationController extends Application{
    private static ApplicationController           applicationController       = null;
    public static final String LOG_TAG = "KM";

    //add google analystic code
    private static final String PROPERTY_ID = "UA-00000000-0";
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationController = this;
    }

    /**
     * Throws IllegalStateException if called before onCreate has stored the instance.
     */
    public static ApplicationController getInstance() {
        checkInstance();
        return applicationController;
    }

    private static void checkInstance() {
        if (applicationController == null)
            throw new IllegalStateException("Application not yet created !");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Synchronized so that two first calls at once still build only one tracker. Later calls
     * return the cached tracker, with verbose logging and advertising-ID collection already set.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(LogLevel.VERBOSE);
            tracker = analytics.newTracker(PROPERTY_ID);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }
}
