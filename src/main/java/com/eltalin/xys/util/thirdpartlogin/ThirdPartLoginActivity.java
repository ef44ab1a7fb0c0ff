package com.eltalin.xys.util.thirdpartlogin;

import android.content.Intent;
import android.text.InputFilter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eltalin.xys.base.BaseActivity;

import java.util.HashMap;

/**
 * Base of the screens that sign in with a phone number or a QQ / WeChat account: authorizes the
 * account through ShareSDK and hands it to onLogin; takes the country that CountryActivity
 * returns (request 12) to onCountryCodeReturn and limits the phone field's length to it.
 */
public abstract class ThirdPartLoginActivity extends BaseActivity implements PlatformActionListener {

    public abstract boolean onLogin(String platform, HashMap<String, Object> res);

    public abstract boolean onRegister(UserInfo info);

    protected abstract void onCountryCodeReturn(String countryName, String countryCode);

    protected abstract void updateEdtPhoneLimit(InputFilter[] filters);

    public void loginQQ() {
        authorize(ShareSDK.getPlatform(QQ.NAME));
    }

    public void loginWeChat() {
        authorize(ShareSDK.getPlatform(Wechat.NAME));
    }

    private void authorize(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    @Override
    public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
        // ShareSDK may answer on its own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLogin(platform.getName(), res);
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            String countryCode = data.getStringExtra("countryCode");
            onCountryCodeReturn(data.getStringExtra("countryName"), countryCode);
            // Mainland numbers have 11 digits, others up to 15; the formatting adds two dashes.
            int digits = "+86".equals(countryCode) ? 11 : 15;
            updateEdtPhoneLimit(new InputFilter[]{new InputFilter.LengthFilter(digits + 2)});
        }
    }
}
