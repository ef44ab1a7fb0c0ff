/*
 * Asks LoginChecker to check the login state using the current activity; nothing in the message is
 * read.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.manager.login.LoginChecker;

/**
 * 需要登录：未登录时打开登录页
 */
public class LoginEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        LoginChecker.getInstance().checkLogin(activity);
    }
}
