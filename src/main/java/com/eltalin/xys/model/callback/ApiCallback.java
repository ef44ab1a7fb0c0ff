/*
 * Gives every OrderModel request a default handler that does nothing, so a subclass overrides only
 * the answers it uses and the rest are dropped quietly. OrderModel binds its requests to these
 * methods by method reference, so renaming one here must be matched there.
 */
package com.eltalin.xys.model.callback;

import com.eltalin.xys.model.entry.GoodOrderResult;
import com.eltalin.xys.model.entry.GoodsListResult;
import com.eltalin.xys.model.entry.MallPayResultResult;
import com.eltalin.xys.model.entry.OrderDetailResult;
import com.eltalin.xys.model.entry.OrderListResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.ShipInformationResult;
import com.eltalin.xys.net.entry.StatusResult;

/**
 * The answers of OrderModel's requests, one method a request, on the main thread; null when the
 * request failed. A screen overrides those of the requests it sends.
 */
public class ApiCallback {

    public void onOrderListLoaded(OrderListResult result) {
    }

    public void onDetailResult(OrderDetailResult result) {
    }

    /**
     * Confirming receipt, cancelling, deleting, evaluating, deleting an image and exchanging a
     * code all answer with a plain StatusResult. Each has its own method, so a screen can tell
     * them apart.
     */
    public void onOrderConfirmed(StatusResult result) {
    }

    public void onCancelResult(StatusResult result) {
    }

    public void onOrderDeleted(StatusResult result) {
    }

    public void onPayResult(OrderPayResult result) {
    }

    public void onShipInfoLoaded(ShipInformationResult result) {
    }

    public void onGoodOrderLoaded(GoodOrderResult result) {
    }

    public void onOrderEvaluated(StatusResult result) {
    }

    public void onGoodsLoaded(GoodsListResult result) {
    }

    public void onCopyWriterLoaded(MallPayResultResult result) {
    }

    public void onImageDeleted(StatusResult result) {
    }

    public void onCodeExchanged(StatusResult result) {
    }
}
