package com.eltalin.xys.controller.voicer.call;

import com.eltalin.xys.util.ToastUtil;

/**
 * Ends an outgoing call that the other user has not answered in time.
 */
class CallTimeoutRunnable implements Runnable {

    private final VoipActivity activity;

    CallTimeoutRunnable(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.callType == VoipActivity.CALL_TYPE_OUTGOING || activity.callType == VoipActivity.CALL_TYPE_QUICK) {
            ToastUtil.showToast("对方无应答");
            activity.endCall();
        }
    }
}
