package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Confirm of the two-way return dialog: asks the server for the high-quality call to the other
 * user, for this call's order.
 */
class TwowayReturnConfirmListener implements View.OnClickListener {

    private final VoipActivity activity;

    TwowayReturnConfirmListener(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callModel.requestHeightQualityCall(activity.userInfo.getUid(), activity.callOrderId);
    }
}
