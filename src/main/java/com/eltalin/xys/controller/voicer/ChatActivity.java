/*
 * Opens the chat page for one call partner. start puts the CallingUserInfo into the intent as a
 * Serializable extra under "userInfo", and onCreate reads it back to title the page with that
 * user's name.
 */
package com.eltalin.xys.controller.voicer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.entry.CallingUserInfo;

/**
 * 聊五毛: the chat with the user who accepted.
 */
public class ChatActivity extends BaseActivity {

    public static void start(Activity activity, CallingUserInfo userInfo) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userInfo", userInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // getSerializableExtra returns a plain Object, so this cast holds only while start stores
        // a CallingUserInfo under the same key.
        CallingUserInfo userInfo = (CallingUserInfo) getIntent().getSerializableExtra("userInfo");
        ((TextView) findViewById(R.id.chat_title)).setText("聊五毛：" + userInfo.getUsername());
    }
}
