package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the hang-up confirmation: the dialog closes and the call goes on.
 */
class HangupCancelListener implements View.OnClickListener {

    HangupCancelListener(VoipActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
