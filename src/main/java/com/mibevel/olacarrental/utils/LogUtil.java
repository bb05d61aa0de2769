package com.mibevel.olacarrental.utils;

import android.util.Log;

/**
 * Logs only when init was called with true.
 */
public class LogUtil {
    private static boolean isDebug;

    public static void init(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
