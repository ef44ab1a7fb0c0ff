/*
 * Reads and writes the signed-in user's id and profile in the private "user_config" preferences
 * file. The file is fetched anew through the application context on every access.
 */
package com.eltalin.xys.manage.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.xys.module.CustomeApplication;
import com.eltalin.xys.net.entry.LoginResult;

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
        // With no stored id this returns -1, which isUserLogined reads as signed out.
        return preferences().getInt("userId", -1);
    }

    public void setUserId(int userId) {
        preferences().edit().putInt("userId", userId).apply();
    }

    public boolean isUserLogined() {
        // The default -1 and a stored 0 both count as signed out; only positive ids count as
        // signed in.
        return getUserId() > 0;
    }

    /** Stores a signed-in user's profile and, when signed in, the user id. */
    public void initUserLoginInfo(Activity activity, LoginResult.UserLoginInfo info, boolean signedIn) {
        // All profile fields go into one editor so they are written together. The id joins them
        // only when signedIn is true; otherwise any stored id is left as it was.
        SharedPreferences.Editor editor = preferences().edit()
                .putString("nickName", info.getUsername()).putString("gender", info.getGender())
                .putInt("age", info.getAge()).putString("avatar", info.getAvatar()).putString("title", info.getTitle());
        if (signedIn) {
            editor.putInt("userId", info.getUid());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getUserId already sees the new id.
        editor.apply();
    }

    public void initUserLoginInfo(Activity activity, LoginResult.UserLoginInfo info) {
        // The two-argument form always stores the id as well as the profile.
        initUserLoginInfo(activity, info, true);
    }
}
