/*
 * Shows only the remark page's title from a string resource; the id of the user being named
 * travels in the "uid" extra set by startActivity.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;

/**
 * The page where the user gives another user a remark name (extra "uid").
 */
public class MarkNickNameActivity extends BaseActivity {

    public static void startActivity(Activity activity, int uid) {
        activity.startActivity(new Intent(activity, MarkNickNameActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain TextView is the whole content view.
        TextView title = new TextView(this);
        title.setText(R.string.title_mark_nickname);
        setContentView(title);
    }
}
