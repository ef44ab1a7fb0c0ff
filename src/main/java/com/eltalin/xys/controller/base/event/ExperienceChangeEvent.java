/*
 * The String overload of handle shows the server's text as a toast; the Message overload is left
 * empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

/**
 * 经验值变化：obj 是服务器的提示文字
 */
public class ExperienceChangeEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {

    }
    @Override
    protected void handle(Activity activity, String msg) {
        ToastUtil.showToast(msg);
    }
}
