/*
 * Test application that switches the native library loader to test mode before the app's own
 * startup and keeps Robolectric's ActivityManager task list in step with the activity lifecycle,
 * so code asking for the running tasks sees the resumed activity as the top one.
 */
package com.eltalin.xys.module;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import com.facebook.soloader.SoLoader;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's Application for the tests: Fresco's native loader in test mode, and the task list
 * that Robolectric's ActivityManager lacks: the activity last resumed is the one in front.
 */
public class TestCustomeApplication extends CustomeApplication {

    @Override
    public void onCreate() {
        // Set before super.onCreate so test mode is already in effect for anything the base
        // application's startup loads.
        SoLoader.setInTestMode();
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                shadowOf(getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Emptied on pause, so between one activity pausing and the next resuming no task
                // is reported; the other callbacks leave the list unchanged.
                shadowOf(getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
