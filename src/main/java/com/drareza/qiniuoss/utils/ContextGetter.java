/*
 * Finds the current application Context through reflection on the platform's internal
 * ActivityThread class, returning null on any failure.
 */
package com.drareza.qiniuoss.utils;

import android.content.Context;

/**
 * The running application's context, found without a caller handing it in.
 */
public final class ContextGetter {

    public static Context applicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Any missing class or method, access failure or invocation error is caught, and null
            // is returned. Callers must handle a null result.
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
