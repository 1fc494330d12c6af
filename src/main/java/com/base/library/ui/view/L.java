/*
 * Static helpers that send debug and error lines to the Android log; String.valueOf turns a null
 * message into the text null, and d(Class, msg) uses the class's simple name as the tag.
 */
package com.base.library.ui.view;

import android.util.Log;

/**
 * Log wrapper; messages may be null.
 */
public class L {

    private static final String TAG = "BDT";

    public static void d(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
