package com.eltalin.xys.controller.voicer.call;

import com.eltalin.xys.util.ToastUtil;

/**
 * The call could not be placed: tells the user once the call screen has closed.
 */
class CallFailRunnable implements Runnable {

    CallFailRunnable(VoipActivity.CallResultCallback callback) {
    }

    @Override
    public void run() {
        ToastUtil.showToast("呼叫失败，请稍后再试");
    }
}
