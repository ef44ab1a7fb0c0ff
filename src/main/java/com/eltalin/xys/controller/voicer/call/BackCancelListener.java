package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the back confirmation: the dialog closes and the call goes on.
 */
class BackCancelListener implements View.OnClickListener {

    BackCancelListener(VoipActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
