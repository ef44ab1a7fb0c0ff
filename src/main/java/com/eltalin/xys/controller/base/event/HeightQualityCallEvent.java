/*
 * The String overload of handle shows the server's text as a toast; the Message overload is left
 * empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

/**
 * 高质量通话通知：obj 是服务器的提示文字
 */
public class HeightQualityCallEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {

    }
    @Override
    protected void handle(Activity activity, String msg) {
        ToastUtil.showToast(msg);
    }
}
