/*
 * Shows the success toast at once and posts CompleteInfoSuccessTask, built with this event, to run
 * 1500 ms later on the current thread's Looper.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

/**
 * 完善资料成功：提示一秒半后收起
 */
public class CompleteInfoSuccessEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        ToastUtil.showToast("资料完善成功");
        new Handler().postDelayed(new CompleteInfoSuccessTask(this), 1500);
    }
}
