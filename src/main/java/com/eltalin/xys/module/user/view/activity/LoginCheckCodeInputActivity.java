/*
 * Reads the typed code when the check button is pressed and posts it with action check_code,
 * together with the phone, country code and register flag that startActivity put in the extras. A
 * status 1 answer stores the returned user id in the static uid and opens SetPasswrodActivity with
 * the phone and that id; any other answer only shows a toast and keeps the screen for another try.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.net.entry.LoginResult;
import com.eltalin.xys.util.ToastUtil;

import com.eltalin.xys.net.RequestParam;

/**
 * Takes the verification code sent to the phone number and checks it with the server; a right
 * code gives the account's user id and leads on to setting its password.
 */
public class LoginCheckCodeInputActivity extends BaseActivity {

    /** The user being signed in or registered. */
    public static int uid;

    public static void startActivity(Activity activity, String phone, boolean register, String countryCode) {
        // The register flag tells the server whether this is the sign-in or the registration path;
        // it is sent as 1 or 0.
        activity.startActivity(new Intent(activity, LoginCheckCodeInputActivity.class).putExtra("phone", phone)
                .putExtra("register", register).putExtra("countryCode", countryCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code_input);
        findViewById(R.id.btn_check_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent exactly as typed, with no length check here.
                checkCode(((EditText) findViewById(R.id.edt_check_code)).getText().toString());
            }
        });
    }

    private void checkCode(String code) {
        final String phone = getIntent().getStringExtra("phone");
        RequestParam param = new RequestParam(RequestParam.URLType.userUrl).setParams("action", "check_code")
                .setParams("phone", phone).setParams("countryCode", getIntent().getStringExtra("countryCode"))
                .setParams("register", getIntent().getBooleanExtra("register", false) ? 1 : 0).setParams("code", code);
        HttpManage.getInstance().volleyRequestGsonResult(param, LoginResult.class, new HttpManage.RequestResultListener<LoginResult>() {
            @Override
            public void result(LoginResult result) {
                if (result != null && result.getStatus() == 1) {
                    // Static, so the id stays readable after this activity is gone; each
                    // successful check overwrites it.
                    uid = result.getData().getUid();
                    SetPasswrodActivity.start(LoginCheckCodeInputActivity.this, phone, uid);
                } else {
                    ToastUtil.showToast(result == null ? "网络连接失败" : result.getContent());
                }
            }
        });
    }
}
