/*
 * Builds a plain list from the accuse_reasons string array and posts the tapped reason with action
 * accuse and the reported user's id from the "uid" extra. A status 1 answer closes the screen with
 * RESULT_OK for the caller that used startActivityforResult; any other answer leaves it open with
 * a toast.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import com.eltalin.xys.net.RequestParam;

/**
 * Lists the reasons for a complaint against a user; the one tapped is sent, and once the server
 * takes it the screen closes with RESULT_OK.
 */
public class AccuseReasonsActivity extends BaseActivity {

    public static void startActivityforResult(Activity activity, int uid) {
        // Request code 1 is what the calling activity receives in onActivityResult.
        activity.startActivityForResult(new Intent(activity, AccuseReasonsActivity.class).putExtra("uid", uid), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] reasons = getResources().getStringArray(R.array.accuse_reasons);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows this same array, so the row position indexes the reason text
                // directly.
                send(reasons[position]);
            }
        });
        setContentView(list);
    }

    private void send(String reason) {
        // A start without the "uid" extra sends 0 as luid.
        RequestParam param = new RequestParam(RequestParam.URLType.userUrl).setParams("action", "accuse")
                .setParams("luid", getIntent().getIntExtra("uid", 0)).setParams("reason", reason);
        HttpManage.getInstance().volleyRequestGsonResult(param, StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
            @Override
            public void result(StatusResult result) {
                if (result != null && result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A null result means no answer arrived and shows the fixed connection-failure
                    // text; otherwise the server's own message is shown.
                    ToastUtil.showToast(result == null ? "网络连接失败" : result.getContent());
                }
            }
        });
    }
}
