package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * Sends the typed code to be exchanged; the answer comes to the page's onCodeExchanged.
 */
class ExchangeClickListener implements View.OnClickListener {

    private final ExchangeCodeActivity activity;

    ExchangeClickListener(ExchangeCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderModel.exchangeCode(activity.codeEditText.getText().toString().trim());
    }
}
