package com.eltalin.xys.manage.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.xys.module.CustomeApplication;

/**
 * The signed-in user's settings, kept in SharedPreferences. A user id above 0 means signed in.
 */
public class UserConfigManage {

    private static final UserConfigManage instance = new UserConfigManage();

    public static UserConfigManage getInstance() {
        return instance;
    }

    SharedPreferences preferences() {
        return CustomeApplication.getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    public int getUserId() {
        return preferences().getInt("userId", -1);
    }

    public void setUserId(int userId) {
        preferences().edit().putInt("userId", userId).apply();
    }

    public boolean isUserLogined() {
        return getUserId() > 0;
    }
}
