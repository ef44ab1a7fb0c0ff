package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the low-balance dialog (flowers): the dialog closes, nothing is recharged.
 */
class FlowerRechargeCancelListener implements View.OnClickListener {

    FlowerRechargeCancelListener(VoipActivity.CallResultCallback callback) {
    }

    @Override
    public void onClick(View v) {
    }
}
