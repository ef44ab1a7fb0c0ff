/*
 * Shows each goods in the platform's two-line row, letting ArrayAdapter inflate or recycle the row
 * and then setting both lines from that goods.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltalin.xys.model.entry.OrderDetailResult;

import java.util.List;

/**
 * An order's goods on its detail page: name, price and count.
 */
public class OrderGoodsAdapter extends ArrayAdapter<OrderDetailResult.Goods> {

    public OrderGoodsAdapter(Context context, List<OrderDetailResult.Goods> goods) {
        // text1 is the field ArrayAdapter fills from toString; getView overwrites it, and text2,
        // which ArrayAdapter leaves alone, gets price and count.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, goods);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Both lines are set on every call because a recycled convertView still holds the previous
        // goods' text; e.g. price 9.9 and count 2 give "￥9.9 x2".
        OrderDetailResult.Goods goods = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(goods.getGoodsName());
        ((TextView) view.findViewById(android.R.id.text2)).setText("￥" + goods.getGoodsPrice() + " x" + goods.getGoodsNum());
        return view;
    }
}
