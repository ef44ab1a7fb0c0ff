package com.eltalin.xys.controller.voicer.call;

import android.content.Context;
import android.content.Intent;

import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;

/**
 * The call was refused for a low balance: opens the recharge screen (the call screen has closed).
 */
class RechargeRunnable implements Runnable {

    private final Context context;

    RechargeRunnable(VoipActivity.CallResultCallback callback) {
        context = callback.activity().getApplicationContext();
    }

    @Override
    public void run() {
        context.startActivity(new Intent(context, UmoneyChargeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
