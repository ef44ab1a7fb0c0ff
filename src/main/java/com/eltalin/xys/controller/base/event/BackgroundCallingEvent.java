/*
 * Shows the ongoing-call notice through CallNoticeManager, passing arg1 on and using the message
 * object as the displayed name.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.manager.CallNoticeManager;

public class BackgroundCallingEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }
    @Override
    protected void handle(Activity activity, Message reply) {
        String name = "通话已结束！";
        int max = reply.arg1;
        // When arg1 is 0, obj is never read and the notice ends with the fixed call-ended text.
        if (max != 0) {
            name = (String) reply.obj;
        }

        CallNoticeManager.getInstance().showNotice(activity, max, "您正在通话中:" + name);

    }
}
