/*
 * Lets each goods fill one grid cell through the platform's one-line layout, reusing recycled
 * cells and replacing ArrayAdapter's default toString text.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltalin.xys.model.entry.GoodsListResult;

import java.util.List;

/**
 * The "guess you like" grid: each goods' name and price.
 */
public class GoodsGridAdapter extends ArrayAdapter<GoodsListResult.Goods> {

    /**
     * simple_list_item_1 has a TextView as its root, so no field id is passed and getView can cast
     * the whole cell to TextView.
     */
    public GoodsGridAdapter(Context context, List<GoodsListResult.Goods> goods) {
        super(context, android.R.layout.simple_list_item_1, goods);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        GoodsListResult.Goods goods = getItem(position);
        // Overwrites the text ArrayAdapter set from toString; e.g. name Tea and a price that
        // prints as 12 give "Tea ￥12".
        view.setText(goods.getGoodsName() + " ￥" + goods.getPrice());
        return view;
    }
}
