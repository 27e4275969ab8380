/*
 * Writes event names to the info log under one fixed tag; the Context overload ignores its context
 * and forwards.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.util.Log;

/**
 * Records usage events in the log.
 */
public class EventLogger {

    public static void logEvent(String event) {
        Log.i("EventLogger", event);
    }

    public static void logEvent(Context context, String event) {
        logEvent(event);
    }
}
