package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the two-way return dialog: the dialog closes and the call goes on.
 */
class TwowayReturnCancelListener implements View.OnClickListener {

    TwowayReturnCancelListener(VoipActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
