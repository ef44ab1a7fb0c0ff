/*
 * Wraps the window flags and KeyguardManager calls that let an activity show over the lock screen,
 * check whether the keyguard is locked, and turn the keyguard off.
 */
package com.eltalin.xys.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.WindowManager;

/**
 * The device's lock screen: showing a window over it, and whether it is locked.
 */
public class DeviceUtils {

    public static void showOnLockScreen(Activity activity) {
        // Both flags are set together: one puts the window above the keyguard, the other wakes the
        // screen when the window opens.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static boolean isScreenLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @SuppressWarnings("deprecation")
    public static void unlockScreen(Context context) {
        ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("xys").disableKeyguard();
    }
}
