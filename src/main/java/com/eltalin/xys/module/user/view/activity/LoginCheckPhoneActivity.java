package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The page that signs in by a code sent to the phone, or binds a new third-party account to a phone
 * number (extras "platform", "openId").
 */
public class LoginCheckPhoneActivity extends BaseActivity {

    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginCheckPhoneActivity.class));
    }

    public static void startLoginActivity(Activity activity, int platform, String openId) {
        activity.startActivity(new Intent(activity, LoginCheckPhoneActivity.class)
                .putExtra("platform", platform).putExtra("openId", openId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.title_login_check_phone);
        setContentView(title);
    }
}
