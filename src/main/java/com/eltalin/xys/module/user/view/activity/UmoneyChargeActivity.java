package com.eltalin.xys.module.user.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The recharge screen that the game's home screen opens: its title only.
 */
public class UmoneyChargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.title_umoney_charge);
        setContentView(title);
    }
}
