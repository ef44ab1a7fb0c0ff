/*
 * Reads and writes boolean switches in the private "settings" preferences file through the
 * application's context, looking the file up again on each call.
 */
package com.eltalin.xys.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.xys.module.CustomeApplication;

/**
 * The user's app settings (switches), kept in SharedPreferences; an unset switch is off.
 */
public class SettingsManager {

    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return CustomeApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        preferences().edit().putBoolean(key, value).apply();
    }
}
