package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

import java.util.List;

/**
 * The server's answer to a page of the mall's goods (the "guess you like" grid).
 */
public class GoodsListResult extends StatusResult {

    private List<Goods> data;

    public List<Goods> getData() {
        return data;
    }

    public static class Goods {
        private String goodsName;
        private String price;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }
    }
}
