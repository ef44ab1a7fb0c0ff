/*
 * Shows only the password reset page's title, set from a string resource in a TextView that is the
 * whole content; startActivity is the entry that also sets the "fromLogin" extra.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The page where the user resets a forgotten password (extra "fromLogin").
 */
public class ForgetPasswordActivity extends BaseActivity {

    public static void startActivity(Activity activity, boolean fromLogin) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class).putExtra("fromLogin", fromLogin));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.title_forget_password);
        setContentView(title);
    }
}
