package com.eltalin.xys.manage.config;

import android.content.Context;

import com.eltalin.xys.module.CustomeApplication;

/**
 * The app's own settings: its package and the key that signs its socket messages.
 */
public class SystemConfigManage {

    private static final SystemConfigManage instance = new SystemConfigManage();

    public static SystemConfigManage getInstance() {
        return instance;
    }

    public String getPackageName() {
        return CustomeApplication.getContext().getPackageName();
    }

    public String getSign() {
        return CustomeApplication.getContext().getSharedPreferences("system_config", Context.MODE_PRIVATE)
                .getString("sign", "");
    }
}
