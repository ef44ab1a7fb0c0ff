/*
 * Shows the refund progress page for one order. start stores the order id as the int extra
 * "orderId", and onCreate reads it back under that same key to label the page.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The refund progress of an order (extra orderId).
 */
public class ReFundProgressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_progress);
        // With no id passed, the lookup falls back to -1, so such a page reads 订单：-1.
        customCommonActionBar("退款进度");
        ((TextView) findViewById(R.id.refund_progress_order)).setText("订单：" + getIntent().getIntExtra("orderId", -1));
    }

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ReFundProgressActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
