package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.List;

/**
 * The server's answer to an order's goods that are to be evaluated.
 */
public class GoodOrderResult extends StatusResult {

    private List<GoodOrder> goods;

    public List<GoodOrder> getGoods() {
        return goods;
    }

    public static class GoodOrder {
        private int goodsId;
        private String goodsName;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
