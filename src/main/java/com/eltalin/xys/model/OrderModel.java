/*
 * Every request goes through one helper that targets the user endpoint with an action name and the
 * signed-in user's uid, and then adds its own parameters. HttpManage parses the answer into the
 * named result class and calls the callback method passed as a method reference. The callback is
 * fixed at construction, so one model serves one ApiCallback. Each request stands alone: nothing
 * orders the requests or shares state between them.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.GoodOrderResult;
import com.eltalin.xys.model.entry.GoodsListResult;
import com.eltalin.xys.model.entry.MallPayResultResult;
import com.eltalin.xys.model.entry.OrderDetailResult;
import com.eltalin.xys.model.entry.OrderListResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.ShipInformationResult;
import com.eltalin.xys.net.entry.StatusResult;

import com.eltalin.xys.net.RequestParam;

/**
 * The mall's requests for the signed-in user's orders. Each answer goes to its own method of the
 * callback.
 */
public class OrderModel {

    private final ApiCallback callback;

    public OrderModel(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * uid is read for each request, so a model kept across a sign-out sends whatever id
     * UserConfigManage holds at that time.
     */
    private RequestParam param(String action) {
        return new RequestParam(RequestParam.URLType.userUrl).setParams("action", action)
                .setParams("uid", UserConfigManage.getInstance().getUserId());
    }

    /** type is the order list's tab (0 all, 1 to pay, 2 to ship, 3 to receive, 4 to evaluate). */
    public void requestOrderList(int type) {
        // For example, type 2 sends action=orderList and type=2, and the orders to ship come back
        // through onOrderListLoaded.
        HttpManage.getInstance().volleyRequestGsonResult(param("orderList").setParams("type", type),
                OrderListResult.class, callback::onOrderListLoaded);
    }

    public void requestOrderDetail(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("orderDetail").setParams("orderId", orderId),
                OrderDetailResult.class, callback::onDetailResult);
    }

    /**
     * confirmReceive, cancelOrder and deleteOrder send the same parameters. They differ only in
     * the action and in which callback method gets the StatusResult.
     */
    public void confirmReceive(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("confirmReceive").setParams("orderId", orderId),
                StatusResult.class, callback::onOrderConfirmed);
    }

    public void cancelOrder(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("cancelOrder").setParams("orderId", orderId),
                StatusResult.class, callback::onCancelResult);
    }

    public void deleteOrder(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("deleteOrder").setParams("orderId", orderId),
                StatusResult.class, callback::onOrderDeleted);
    }

    /** payId: 4 Alipay, 35 WeChat Pay, 5 UnionPay. */
    public void payOrder(int orderId, int payId) {
        // The answer carries what the chosen channel's client needs. This method only fetches it;
        // the caller hands it on to pay.
        HttpManage.getInstance().volleyRequestGsonResult(param("payOrder").setParams("orderId", orderId)
                .setParams("payId", payId), OrderPayResult.class, callback::onPayResult);
    }

    public void requestShipInformation(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("shipInformation").setParams("orderId", orderId),
                ShipInformationResult.class, callback::onShipInfoLoaded);
    }

    public void requestGoodOrder(int orderId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("goodOrder").setParams("orderId", orderId),
                GoodOrderResult.class, callback::onGoodOrderLoaded);
    }

    /** goodsJson: one {goodsId, content, goodsRank, hasPic} a goods; anonymous 1 or 0. */
    public void evaluateOrder(int orderId, String goodsJson, int logisticsRank, int serviceRank, int anonymous) {
        // goodsJson is sent as a single string, so it must already be serialised. Nothing here
        // checks the ranks or the anonymous flag.
        HttpManage.getInstance().volleyRequestGsonResult(param("evaluateOrder").setParams("orderId", orderId)
                        .setParams("goods", goodsJson).setParams("logisticsRank", logisticsRank)
                        .setParams("serviceRank", serviceRank).setParams("anonymous", anonymous),
                StatusResult.class, callback::onOrderEvaluated);
    }

    public void requestGoodsList(int page, int pageSize) {
        // page and pageSize are passed through unchanged. Like every request here, this one also
        // carries the user's uid.
        HttpManage.getInstance().volleyRequestGsonResult(param("goodsList").setParams("page", page)
                .setParams("pageSize", pageSize), GoodsListResult.class, callback::onGoodsLoaded);
    }

    /** type: 1 the receipt was confirmed, 2 the order was evaluated. */
    public void requestPayResult(int orderId, int type) {
        // The answer goes to onCopyWriterLoaded, whose MallPayResultResult holds the title and
        // content of the page for the given type.
        HttpManage.getInstance().volleyRequestGsonResult(param("payResult").setParams("orderId", orderId)
                .setParams("type", type), MallPayResultResult.class, callback::onCopyWriterLoaded);
    }

    /**
     * deleteImage and exchangeCode also go to the user endpoint with uid. The code is sent exactly
     * as passed in.
     */
    public void deleteImage(int imageId) {
        HttpManage.getInstance().volleyRequestGsonResult(param("deleteImage").setParams("imageId", imageId),
                StatusResult.class, callback::onImageDeleted);
    }

    public void exchangeCode(String code) {
        HttpManage.getInstance().volleyRequestGsonResult(param("exchangeCode").setParams("code", code),
                StatusResult.class, callback::onCodeExchanged);
    }
}
