package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the low-balance dialog (high-quality call): the dialog closes, nothing is recharged.
 */
class HeightQualityCancelListener implements View.OnClickListener {

    HeightQualityCancelListener(VoipActivity.CallResultCallback callback) {
    }

    @Override
    public void onClick(View v) {
    }
}
