package com.eltalin.xys.controller.voicer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.entry.CallingUserInfo;

/**
 * Shown while the server sets up the two-way return (high-quality) call: both phones will ring.
 */
public class WaitHQTalkActivity extends BaseActivity {

    public static void start(Context context, CallingUserInfo userInfo) {
        context.startActivity(new Intent(context, WaitHQTalkActivity.class).putExtra("userInfo", userInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_hq_talk);
    }
}
