package com.belmevik.library.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log used across the library. A null message is logged as
 * "null" rather than throwing.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
