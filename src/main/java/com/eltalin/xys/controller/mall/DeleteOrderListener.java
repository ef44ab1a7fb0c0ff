package com.eltalin.xys.controller.mall;

import android.view.View;

import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * The delete dialog's confirm: deletes the order; once the server has deleted it, the detail
 * page closes, else the server's text is shown.
 */
class DeleteOrderListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    DeleteOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OrderModel(new ApiCallback() {
            @Override
            public void onOrderDeleted(StatusResult result) {
                if (result != null) {
                    if (result.getStatus() != 1) {
                        ToastUtil.showToast(result.getContent());
                    } else {
                        activity.finish();
                    }
                }
            }
        }).deleteOrder(activity.orderId);
    }
}
