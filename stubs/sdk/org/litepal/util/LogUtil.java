/*
 * Stand-in for LitePal's logger (LitePal is not served as a jar): the overloads the app calls,
 * handed on to android.util.Log.
 */
package org.litepal.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "xys";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
