/*
 * Shows each country as "name code", built from two parallel string arrays, and returns the tapped
 * pair to the caller with RESULT_OK.
 */
package com.eltalin.xys.module.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * Lists the countries whose phone numbers the app takes; the one tapped is returned as
 * "countryName" and "countryCode" (e.g. "+86").
 */
public class CountryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = getResources().getStringArray(R.array.country_names);
        final String[] codes = getResources().getStringArray(R.array.country_codes);
        String[] rows = new String[names.length];
        // Names and codes are paired by index, so both arrays must list countries in the same
        // order, and a codes array shorter than names throws here.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = names[i] + " " + codes[i];
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the original arrays rather than the joined row, so the
                // caller gets the name and the code as separate extras.
                setResult(RESULT_OK, new Intent().putExtra("countryName", names[position])
                        .putExtra("countryCode", codes[position]));
                finish();
            }
        });
        setContentView(list);
    }
}
