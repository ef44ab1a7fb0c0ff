package com.eltalin.xys.controller.voicer.call;

import android.os.Message;

import de.greenrobot.event.EventBus;

/**
 * After an outgoing call has ended: posts Message 497 (the ended call's CallingUserInfo, its order
 * id in arg1), which asks the user to rate the call.
 */
class CallEndRunnable implements Runnable {

    private final VoipActivity activity;

    CallEndRunnable(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 497;
        msg.obj = activity.userInfo;
        msg.arg1 = activity.callOrderId;
        EventBus.getDefault().post(msg);
    }
}
