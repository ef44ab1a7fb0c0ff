package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to an order's logistics: the order (goods image and count, status, order
 * time in seconds, carrier, waybill number, order number), the receiver's address and the
 * delivery's steps (data).
 */
public class ShipInformationResult extends StatusResult {

    private List<ShipInformation> data = new ArrayList<>();
    private String goodsImg;
    private int goodsNum;
    private String orderStatus;
    private long orderTime;
    private String kuaidi;
    private String invoice;
    private String orderSn;
    private String consignee;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String address;

    public List<ShipInformation> getData() {
        return data;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getKuaidi() {
        return kuaidi;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** One step of the delivery: when, and what happened. */
    public static class ShipInformation {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
