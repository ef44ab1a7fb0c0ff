/*
 * Holds one order's detail as parsed from JSON by HttpManage's Gson request. The top-level data
 * object holds the order's own fields and four nested parts, and each part is read through getters
 * only. The parts are static nested classes, which Gson can build without an outer instance. Money
 * and time values stay as the strings the server sent.
 */
package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.List;

/**
 * The server's answer to an order's detail: the order's number, status (0-7, see
 * OrderDetailActivity), buyer's message, last logistics step, receiver, payment and goods.
 */
public class OrderDetailResult extends StatusResult {

    /**
     * Parsing leaves this null when the answer has no data field, so check it before reading the
     * order.
     */
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    public static class OrderInfo {
        private String orderSn;
        private int orderStatus;
        private String message;
        /**
         * Logistic gets the delivery step's time and context fields by extending ShipInformation.
         */
        private Logistic logistic;
        private Receiving receiving;
        private Payment payment;
        private List<Goods> goods;

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getMessage() {
            return message;
        }

        public Logistic getLogistic() {
            return logistic;
        }

        public Receiving getReceiving() {
            return receiving;
        }

        public Payment getPayment() {
            return payment;
        }

        public List<Goods> getGoods() {
            return goods;
        }
    }

    /** The latest step of the delivery. */
    public static class Logistic extends ShipInformationResult.ShipInformation {
    }

    public static class Receiving {
        private String consignee;
        private String tel;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class Payment {
        /**
         * The amounts are strings, so they must be parsed before any sum or comparison.
         */
        private String amount;
        private String freight;
        private String discount;
        private String pay;
        private String orderTime;
        private String dealTime;

        public String getAmount() {
            return amount;
        }

        public String getFreight() {
            return freight;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPay() {
            return pay;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getDealTime() {
            return dealTime;
        }
    }

    public static class Goods {
        private String goodsName;
        private String goodsPrice;
        private int goodsNum;
        /**
         * gift holds one plain string for each gift. Like the other fields, it is null when the
         * answer leaves it out.
         */
        private List<String> gift;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public List<String> getGift() {
            return gift;
        }
    }
}
