package com.eltalin.xys.controller.voicer.call;

import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;

/**
 * The flower dialog's send: sends the chosen number of flowers to the other user of the call.
 */
class SendFlowerListener implements BaseDialogFragment.DialogFragmentResultListener {

    private final VoipActivity activity;

    SendFlowerListener(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... values) {
        int num;
        try {
            num = Integer.parseInt(values[0]);
        } catch (NumberFormatException e) {
            return;
        }
        if (num > 0) {
            activity.callModel.requestSendFlower(activity.userInfo.getUid(), num);
        }
    }

    @Override
    public void cancel(String... values) {
    }
}
