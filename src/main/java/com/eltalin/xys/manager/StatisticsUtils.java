package com.eltalin.xys.manager;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics. This build has no analytics service: an event and its value go to the log.
 */
public class StatisticsUtils {

    public static void onEventValue(Context context, String eventId, int value) {
        Log.i("statistics", eventId + "=" + value);
    }
}
