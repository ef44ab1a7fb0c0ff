package com.eltalin.xys.module.user.view.custom;

import com.eltalin.xys.net.entry.LoginResult;

/**
 * What a sign-in screen shows of its presenter's work: the button state, the wait, a signed-in
 * user, or the page that binds a new third-party account.
 */
public interface ThirdPartLoginView {

    void updateLoginButtonEnableStatus(boolean enable);

    void showLoadingView();

    void showNormalView();

    void onLoginSuccess(LoginResult.UserLoginInfo userLoginInfo);

    void goBindPage(int platform, String openId);
}
