/*
 * Shows only the report page's title in a TextView; startActivity puts the given ReportParams in
 * the "params" extra, which Intent.putExtra accepts only for a Parcelable or Serializable value.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.entry.ReportParams;

/**
 * The page where the user reports another user (extra "params").
 */
public class ReportActivity extends BaseActivity {

    public static void startActivity(Activity activity, ReportParams params) {
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("params", params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.title_report);
        setContentView(title);
    }
}
