/*
 * Finds which component is on top of the caller's most recent task, from ActivityManager's list of
 * running tasks; it returns null when that list is null or empty.
 */
package com.eltalin.xys.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityUtils {
    /**
     * 获取顶层activity
     * @param context
     * @return
     */
    public static ComponentName getTopComponent(Activity context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the frontmost task, and its topActivity is the
        // answer.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if(runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return (runningTaskInfos.get(0).topActivity);
        else
            return null;
    }
}
