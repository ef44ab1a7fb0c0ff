package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.List;

/**
 * The server's answer to the orders of one tab of the order list.
 */
public class OrderListResult extends StatusResult {

    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    public static class Order {
        private int orderId;
        private String orderSn;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
