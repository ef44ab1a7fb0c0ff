/*
 * Sends the answer to a 聊五毛 invitation as a confirmChat5Price request on the cv endpoint, carrying
 * the given status and order id, and passes the parsed Chat5PriceResult to the one callback
 * method.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.model.callback.Chat5PriceCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;

import com.eltalin.xys.net.RequestParam;

/**
 * Answers a 聊五毛 invitation: status 1 accepts, 2 refuses.
 */
public class Chat5StatusRequest {

    private final Chat5PriceCallback callback;

    public Chat5StatusRequest(Chat5PriceCallback callback) {
        this.callback = callback;
    }

    /**
     * status and orderId are sent as given; nothing here checks that status is 1 or 2.
     */
    public void request(int status, String orderId) {
        RequestParam param = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "confirmChat5Price")
                .setParams("status", status)
                .setParams("order_id", orderId);
        HttpManage.getInstance().volleyRequestGsonResult(param, Chat5PriceResult.class,
                new HttpManage.RequestResultListener<Chat5PriceResult>() {
                    @Override
                    public void result(Chat5PriceResult result) {
                        callback.requestConfirmChat5PriceResult(result);
                    }
                });
    }
}
