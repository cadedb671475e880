// Small replacement for Google Analytics' logger: the priority at which hits are logged.
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {
    public enum LogLevel { VERBOSE }

    private LogLevel level;

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }

    int priority() {
        return level == LogLevel.VERBOSE ? Log.VERBOSE : Log.INFO;
    }
}
