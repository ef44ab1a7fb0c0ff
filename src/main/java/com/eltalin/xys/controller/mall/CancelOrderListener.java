package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * The cancel dialog's confirm: cancels the order; the answer comes to the detail page's
 * onCancelResult.
 */
class CancelOrderListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    CancelOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderModel.cancelOrder(activity.orderId);
    }
}
