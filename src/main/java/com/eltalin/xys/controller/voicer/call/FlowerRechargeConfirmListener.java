/*
 * Takes the user from the flower low-balance dialog to the U-money recharge screen, started from
 * the call activity that the callback yields.
 */
package com.eltalin.xys.controller.voicer.call;

import android.content.Intent;
import android.view.View;

import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;

/**
 * Confirm of the low-balance dialog (flowers): opens the recharge screen.
 */
class FlowerRechargeConfirmListener implements View.OnClickListener {

    private final VoipActivity activity;

    FlowerRechargeConfirmListener(VoipActivity.CallResultCallback callback) {
        // The activity is read from the callback once, here, and every later click starts from
        // that instance.
        activity = callback.activity();
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UmoneyChargeActivity.class));
    }
}
