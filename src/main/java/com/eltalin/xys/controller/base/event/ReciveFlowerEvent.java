/*
 * Only the String overload of handle acts, putting the text in ToastUtil's gift toast with the
 * star drawable and the current activity; the Message overload is empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.util.ToastUtil;

/**
 * 收到鲜花：obj 是服务器的提示文字
 */
public class ReciveFlowerEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {

    }
    @Override
    protected void handle(Activity activity, String msg) {
        ToastUtil.createReciveGiftToast(activity, R.drawable.chat_screen_gift_star, msg);
    }
}
