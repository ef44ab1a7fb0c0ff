/*
 * Supplies the text of the call-price confirmation dialog, from a per-minute price fixed at
 * construction.
 */
package com.eltalin.xys.controller.voicer.call;

import android.widget.TextView;

import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;

import java.util.HashMap;

/**
 * Writes the call's price into the price dialog.
 */
class CallPriceListener implements BaseDialogFragment.DialogFragmentSetText {

    private final int price;

    CallPriceListener(int price) {
        this.price = price;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> texts) {
        // The dialog hands over its TextViews by name, and only "content" is filled. A price of 5
        // reads 通话资费：5U币/分钟，确定呼叫吗？
        texts.get("content").setText("通话资费：" + price + "U币/分钟，确定呼叫吗？");
    }
}
