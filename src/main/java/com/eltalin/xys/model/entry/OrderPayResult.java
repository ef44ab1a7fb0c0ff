package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.Map;

/**
 * The server's answer to paying an order by a channel (payId 4 Alipay, 35 WeChat Pay,
 * 5 UnionPay): what that channel's client needs, the signed order (data) and its amount for
 * Alipay, the signed request's fields (wxpaylist) for WeChat Pay, the transaction number (tn)
 * for UnionPay.
 */
public class OrderPayResult extends StatusResult {

    private int payId;
    private String orderAmount;
    private String data;
    private Map<String, String> wxpaylist;
    private String tn;

    public int getPayId() {
        return payId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getWxpaylist() {
        return wxpaylist;
    }

    public String getTn() {
        return tn;
    }
}
