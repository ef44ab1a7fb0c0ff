/*
 * Hangs up the current call through CallManager, passing a network-lost text when no network is
 * available and no text otherwise.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.manager.CallManager;
import com.eltalin.xys.util.NetworkUtils;

public class CallEndEvent extends  BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }
    @Override
    protected void handle(Activity activity, Message reply) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            CallManager.getInstance().hangup();
        } else {
            CallManager.getInstance().hangup("网络断开，通话结束");
        }
    }
}
