/*
 * Logs the user out through LoginChecker with the current activity and then tells them by toast;
 * the message's fields are not read.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.manager.login.LoginChecker;
import com.eltalin.xys.util.ToastUtil;

/**
 * 注销登录
 */
public class LogoutEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        LoginChecker.getInstance().logout(activity);
        ToastUtil.showToast("您已退出登录");
    }
}
