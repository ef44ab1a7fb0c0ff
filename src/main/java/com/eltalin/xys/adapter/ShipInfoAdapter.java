/*
 * Shows one delivery step per row in the platform's two-line layout, with text1 taken from the
 * step's getContext value and text2 from its getTime value.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltalin.xys.model.entry.ShipInformationResult;

import java.util.List;

/**
 * The steps of a delivery: what happened, and when.
 */
public class ShipInfoAdapter extends ArrayAdapter<ShipInformationResult.ShipInformation> {

    public ShipInfoAdapter(Context context, List<ShipInformationResult.ShipInformation> steps) {
        // text1 is named so ArrayAdapter can find a TextView in the two-line row; the default
        // toString text it puts there is replaced in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, steps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Both lines are rewritten on every call, since a recycled row still carries the previous
        // step's text.
        ShipInformationResult.ShipInformation step = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(step.getContext());
        ((TextView) view.findViewById(android.R.id.text2)).setText(step.getTime());
        return view;
    }
}
