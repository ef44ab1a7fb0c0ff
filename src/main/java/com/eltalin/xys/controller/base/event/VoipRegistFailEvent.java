/*
 * Shows one fixed toast for this failure; neither the activity nor the message's fields are read.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

/**
 * 语音通话服务未登录，无法呼叫
 */
public class VoipRegistFailEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        ToastUtil.showToast("语音服务登录失败，请稍后再试");
    }
}
