/*
 * Shows whether a payment went through. start passes the outcome as the int extra "result", and
 * onCreate turns it into one line of text.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The outcome of a payment: result 1 is paid, anything else not paid.
 */
public class PayResultActivity extends BaseActivity {

    public static void start(Activity activity, int result) {
        activity.startActivity(new Intent(activity, PayResultActivity.class).putExtra("result", result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to 0, so a missing result reads as not paid. Only 1 gives the success
        // text; 0, 2 or -1 give the not-completed text.
        setContentView(R.layout.activity_pay_result);
        ((TextView) findViewById(R.id.pay_result_text)).setText(
                getIntent().getIntExtra("result", 0) == 1 ? "支付成功" : "支付未完成");
    }
}
