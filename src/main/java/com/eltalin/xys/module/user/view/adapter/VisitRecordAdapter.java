/*
 * Keeps its own growing list of visit records and binds each one to a two-line platform row,
 * nickname above and time below. addData appends a page and refreshes, so pages load one after
 * another without replacing earlier rows.
 */
package com.eltalin.xys.module.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.module.user.bean.VisitMeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a visit record list: who visited and when.
 */
public class VisitRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Records are copied into this list, so later changes to the caller's list do not show here.
     */
    private final List<VisitMeBean.Data> records = new ArrayList<>();

    public VisitRecordAdapter(Context context, List<VisitMeBean.Data> records) {
        this.context = context;
        addData(records);
    }

    public void addData(List<VisitMeBean.Data> more) {
        // A null page, as when the server sends no data, only triggers a refresh.
        if (more != null) {
            records.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public VisitMeBean.Data getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its two texts are reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getNickname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position).getTime());
        return convertView;
    }
}
