/*
 * Shows only the VIP purchase page title from a string resource in a TextView set as the whole
 * content; it reads no extras.
 */
package com.eltalin.xys.module.user.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The page where the user buys VIP.
 */
public class VipPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.title_vip_pay);
        setContentView(title);
    }
}
