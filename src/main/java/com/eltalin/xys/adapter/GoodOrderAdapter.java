package com.eltalin.xys.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.mall.EvaluateOrderActivity.EvaluateItem;
import com.eltalin.xys.model.entry.GoodOrderResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of an order being evaluated: each row takes a text and a rank for its goods.
 */
public class GoodOrderAdapter extends ArrayAdapter<GoodOrderResult.GoodOrder> {

    /** What has been typed and ranked so far, by goods id. */
    private final Map<Integer, EvaluateItem> items = new LinkedHashMap<>();

    public GoodOrderAdapter(Context context, List<GoodOrderResult.GoodOrder> goods) {
        super(context, R.layout.list_good_order_item, R.id.good_order_name, goods);
    }

    /** The goods whose evaluation has both a text and a rank, by goods id. */
    public Map<Integer, EvaluateItem> getEvaluations() {
        Map<Integer, EvaluateItem> done = new LinkedHashMap<>();
        for (Map.Entry<Integer, EvaluateItem> entry : items.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue().getContent()) && entry.getValue().getRank() > 0) {
                done.put(entry.getKey(), entry.getValue());
            }
        }
        return done;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row each time, so that each row's listeners write to its own goods' evaluation.
        View view = super.getView(position, null, parent);
        GoodOrderResult.GoodOrder goods = getItem(position);
        EvaluateItem item = items.get(goods.getGoodsId());
        if (item == null) {
            item = new EvaluateItem();
            items.put(goods.getGoodsId(), item);
        }
        final EvaluateItem evaluation = item;
        ((TextView) view.findViewById(R.id.good_order_name)).setText(goods.getGoodsName());
        EditText content = (EditText) view.findViewById(R.id.good_order_content);
        content.setText(evaluation.getContent());
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                evaluation.setContent(s.toString().trim());
            }
        });
        RatingBar rank = (RatingBar) view.findViewById(R.id.good_order_rank);
        rank.setRating(evaluation.getRank());
        rank.setOnRatingBarChangeListener((bar, rating, fromUser) -> evaluation.setRank((int) rating));
        return view;
    }
}
