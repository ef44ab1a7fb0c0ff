package com.eltalin.xys.controller.voicer.call;

import android.content.Context;
import android.view.View;

import com.eltalin.xys.entry.CallingUserInfo;

/**
 * Confirm of the price dialog: opens the call screen for the outgoing call (a quick call when the
 * user already carries a quick order).
 */
class StartCallListener implements View.OnClickListener {

    private final CallingUserInfo userInfo;
    private final Context context;

    StartCallListener(CallingUserInfo userInfo, Context context) {
        this.userInfo = userInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        VoipActivity.launchActivity(context, userInfo.getQuickOrderId() > 0 ? VoipActivity.CALL_TYPE_QUICK
                : VoipActivity.CALL_TYPE_OUTGOING, userInfo);
    }
}
