package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Confirm of the back confirmation: ends the call and closes the call screen.
 */
class BackConfirmListener implements View.OnClickListener {

    private final VoipActivity activity;

    BackConfirmListener(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endCall();
    }
}
