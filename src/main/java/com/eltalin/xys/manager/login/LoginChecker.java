package com.eltalin.xys.manager.login;

import android.app.Activity;

import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.module.user.view.activity.LoginActivity;

/**
 * Answers whether a user is signed in (the state UserConfigManage keeps), sends a signed-out
 * user to the login screen, and signs out.
 */
public class LoginChecker {

    private static final LoginChecker instance = new LoginChecker();

    public static LoginChecker getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return UserConfigManage.getInstance().isUserLogined();
    }

    public boolean checkLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        LoginActivity.startLoginActivity(activity);
        return false;
    }

    public void logout(Activity activity) {
        UserConfigManage.getInstance().setUserId(-1);
    }
}
