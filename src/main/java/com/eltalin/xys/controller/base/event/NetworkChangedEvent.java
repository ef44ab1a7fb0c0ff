/*
 * Checks connectivity itself instead of reading the message, so the toast appears only when
 * NetworkUtils reports no usable network and reconnecting stays silent.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.NetworkUtils;
import com.eltalin.xys.util.ToastUtil;

/**
 * 网络变化：断网时提示
 */
public class NetworkChangedEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast("网络连接已断开");
        }
    }
}
