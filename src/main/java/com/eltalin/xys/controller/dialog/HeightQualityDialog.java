package com.eltalin.xys.controller.dialog;

import android.widget.TextView;

/**
 * The balance is too low (for a high-quality call or for flowers): confirm goes to recharge.
 */
public class HeightQualityDialog extends DialogFactory {

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((TextView) views.get("content")).setText("余额不足，是否去充值？");
    }
}
