/*
 * Logout runs before checkLogin so that the check sees the logged-out state; the toast in between
 * tells the user why they were signed out.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.manager.login.LoginChecker;
import com.eltalin.xys.util.ToastUtil;

/**
 * 账号在其他设备登录：退出登录并打开登录页
 */
public class RepeatLoginEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        LoginChecker.getInstance().logout(activity);
        ToastUtil.showToast("您的账号已在其他设备登录，请重新登录");
        LoginChecker.getInstance().checkLogin(activity);
    }
}
