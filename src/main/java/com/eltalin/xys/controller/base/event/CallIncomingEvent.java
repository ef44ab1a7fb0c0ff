/*
 * Opens the incoming-call screen in VoipActivity for the caller carried in the message object.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.voicer.call.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;

public class CallIncomingEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }
    @Override
    protected void handle(Activity activity, Message reply) {
        // obj must be a CallingUserInfo; since it is not a String, BaseEvent never calls the
        // String overload here.
        CallingUserInfo callingUserInfo = (CallingUserInfo) reply.obj;
        VoipActivity.showIncomingCall(activity, callingUserInfo);


    }
}
