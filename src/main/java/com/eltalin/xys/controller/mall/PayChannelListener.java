package com.eltalin.xys.controller.mall;

import com.eltalin.xys.controller.dialog.LoadingDialog;
import com.eltalin.xys.controller.dialog.PayWayDialog;

/**
 * The chosen pay channel: asks the server to pay the order by it, showing the loading dialog
 * until the answer comes to the detail page's onPayResult.
 */
class PayChannelListener implements PayWayDialog.PayWayListener {

    private final OrderDetailActivity activity;
    private final int orderId;

    PayChannelListener(OrderDetailActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onPayWayChosen(int payId) {
        LoadingDialog.showDialog(activity, LoadingDialog.class);
        activity.orderModel.payOrder(orderId, payId);
    }
}
