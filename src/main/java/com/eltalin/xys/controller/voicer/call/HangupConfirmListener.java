package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Confirm of the hang-up confirmation: ends the call and closes the call screen.
 */
class HangupConfirmListener implements View.OnClickListener {

    private final VoipActivity activity;

    HangupConfirmListener(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endCall();
    }
}
