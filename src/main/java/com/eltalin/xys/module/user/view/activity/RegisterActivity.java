/*
 * Lets a new user register by phone number or sign in through QQ or WeChat, acting as the view
 * that RegisterPresenter drives. Typing in the phone field goes through
 * PhoneNumberChangedListener, which groups the digits as xxx-xxxx-xxxx and hands the dash-free
 * number and current country code to the presenter, which then switches the send-code button on or
 * off. A successful code request opens the code-input screen. A login result decides which profile
 * screen comes next. A login with a complete profile posts EventBus message 510, and this screen
 * and the password screen finish when they receive it.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eltalin.xys.R;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.manage.timer.ValidNumTimerManager;
import com.eltalin.xys.module.global.view.activity.BaseWebActivity;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.module.global.view.dialog.GlobalTextConfirmDialogFragment;
import com.eltalin.xys.module.user.presenter.RegisterPresenter;
import com.eltalin.xys.module.user.view.custom.RegisterView;
import com.eltalin.xys.net.entry.LoginResult;
import com.eltalin.xys.util.GeneralUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.util.thirdpartlogin.ThirdPartLoginActivity;
import com.eltalin.xys.util.thirdpartlogin.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class RegisterActivity extends ThirdPartLoginActivity implements RegisterView {

    @BindView(R.id.tv_phone_national_code)
    TextView tvPhoneNationalCode;//国际区号
    @BindView(R.id.login_input_phone)
    EditText edtPhone;//手机号
    @BindView(R.id.btn_send_code)
    Button btnSendCode;//发送验证码
    @BindView(R.id.register_thirdpard)
    LinearLayout llytThirdpart;//第三方登陆

    /**
     * Page opened by the user-agreement link.
     */
    private String URL = "http://api.agreements-host.example/html/app/agreements/index.html";

    //国际电话区号
    private String mCountryCode = "86";
    RegisterPresenter registerPresenter;
    /**
     * Set in init only when the launching intent carries an "openId" extra; start() adds no
     * extras, so it stays null on that path.
     */
    String openId = null;//第三方登录回调的openId 用来拓展查看是否绑定

    /**
     * Message 510 is the one onLoginSuccess posts once login is complete, so any open registration
     * screen closes itself on it.
     */
    @Override
    public void onEventMainThread(Message message) {
        super.onEventMainThread(message);
        switch (message.what) {
            case 510:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        ShareSDK.initSDK(this);
        PackageManager packageManager = getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = packageInfo.packageName;
        // The third-party login row stays visible only when the app runs under one of these two
        // package names; any other package hides it.
        if (!packageName.equals("com.eltalin.xys") && !packageName.equals("com.xys.xys")) {
            llytThirdpart.setVisibility(View.GONE);
        }


        // Attached before init installs the phone watcher, so every text change already has a
        // presenter to call; onDestroy detaches it again.
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
        init();
    }

    @OnClick(R.id.btn_send_code)
    void onSendCodeClick() {
        // The number is sent without the display dashes, e.g. "138-1234-5678" becomes
        // "13812345678".
        registerPresenter.getCode(edtPhone.getText().toString().replace("-", ""), mCountryCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.deattachView();
    }

    @OnClick(R.id.img_qq)
    void onQQLoginClick() {
        loginQQ();
    }

    @OnClick(R.id.img_wechat)
    void onWechatClick() {
        loginWeChat();
    }

    @Override
    public boolean onLogin(String platform, HashMap<String, Object> res) {
        // The local openId, not the field, is read from ShareSDK's stored account for the platform
        // that just authorised. Platforms other than QQ and WeChat are ignored, and the method
        // always returns false.
        Platform plat = ShareSDK.getPlatform(platform);
        String openId = plat.getDb().getUserId();
        if (platform.equals(QQ.NAME)) {
            registerPresenter.loginQQ(openId);
        } else if (platform.equals(Wechat.NAME)) {
            registerPresenter.loginWechat(openId);
        }
        return false;
    }

    @Override
    public boolean onRegister(UserInfo res) {
        return false;
    }

    //初始化数据
    private void init() {
        // The extras can be null when the screen is opened through start(), so they are checked
        // before the key lookup.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("openId")) {
                openId = getIntent().getStringExtra("openId");
            }

        }
        edtPhone.addTextChangedListener(new PhoneNumberChangedListener());
        // The send button starts disabled; only updateLoginButtonEnableStatus, called by the
        // presenter after it checks the number, turns it on.
        btnSendCode.setEnabled(false);
    }

    //启动页面
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.back_login_in)
    void backPressed() {
        finish();
    }

    @OnClick(R.id.tv_phone_national_code)
    void onPhoneNationalCodeClick() {
        Intent intent = new Intent();
        intent.setClass(this, CountryActivity.class);
        // The picker is started with request code 12; the chosen country comes back through
        // onCountryCodeReturn.
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onCountryCodeReturn(String countryName, String countryCode) {
        // The button is disabled again because the old number was checked against the previous
        // country. The stored code loses its plus sign, e.g. "+852" is stored as "852", while the
        // label keeps it, e.g. "Hong Kong(+852)".
        btnSendCode.setEnabled(false);
        mCountryCode = countryCode.replace("+", "");
        tvPhoneNationalCode.setText(String.format("%s(%s)", countryName, countryCode));
    }

    //控制输入框显示长度
    @Override
    protected void updateEdtPhoneLimit(InputFilter[] inputFilters) {
        // Clearing the text first fires the phone watcher with an empty number, so the presenter
        // re-checks before the new length filters apply.
        edtPhone.setText("");
        edtPhone.setFilters(inputFilters);
    }

    //发送验证码回调
    @Override
    public void getCodeSuccess() {
        // Opens code entry with the dash-free number, the flag true and the country code. The
        // countdown is cleared before it is started, so a resend begins a fresh countdown rather
        // than adding a second one.
        LoginCheckCodeInputActivity.startActivity(this, edtPhone.getText().toString().replace("-", ""), true, mCountryCode);
        ValidNumTimerManager.getInstance().clearTimer();
        ValidNumTimerManager.getInstance().startTimer();
    }

    //发送验证码失败
    @Override
    public void getCodeFail(String msg) {
        ToastUtil.showToast(msg);
        // Every failure shows a toast. Only the exact "账号已存在" (account already exists) message
        // also offers a dialog: confirm opens the login screen and cancel closes this one.
        if (msg.equals("账号已存在")) {
            GlobalTextConfirmDialogFragment globalTextConfirmDialogFragment = BaseDialogFragment.showDialog(this, GlobalTextConfirmDialogFragment.class);
            globalTextConfirmDialogFragment.setOnCustomDialogText(new BaseDialogFragment.DialogFragmentSetText() {
                @Override
                public void customDialogText(HashMap<String, TextView> textViewMap) {
                    textViewMap.get("content").setText("该账号已注册,请立即登录");
                    textViewMap.get("cancel").setText("取消");
                    textViewMap.get("confirm").setText("登录");
                }
            });
            globalTextConfirmDialogFragment.setOnDialogFragmentResultListener(new BaseDialogFragment.DialogFragmentResultListener() {
                @Override
                public void confirm(String... params) {
                    LoginActivity.startLoginActivity(RegisterActivity.this);
                }

                @Override
                public void cancel(String... params) {
                    finish();
                }
            });
        }
    }

    //更新按钮状态
    @Override
    public void updateLoginButtonEnableStatus(boolean status) {
        btnSendCode.setEnabled(status);
    }

    //登录返回
    @Override
    public void onLoginSuccess(LoginResult.UserLoginInfo data) {
        // A null result does nothing. An empty username, gender or avatar, or an age of -1, sends
        // the user to the avatar and nickname screen. A missing title sends them to the honor
        // screen. Both of these paths store the login with the extra false argument and a user id
        // of -1. Only a complete profile is stored normally and ends registration.
        if (data != null) {
            LoginCheckCodeInputActivity.uid = data.getUid();
            if (data.getUsername() == null || "".equals(data.getUsername()) || data.getGender() == null || "".equals(data.getGender())
                    || data.getAge() == -1 || data.getAvatar() == null || "".equals(data.getAvatar())) {

                UserConfigManage.getInstance().initUserLoginInfo(this, data, false);
                UserConfigManage.getInstance().setUserId(-1);
                RegisterAvatarNicknameActivity.startActivity(this);

            } else if (data.getTitle() == null || "".equals(data.getTitle())) {
                UserConfigManage.getInstance().initUserLoginInfo(this, data, false);
                UserConfigManage.getInstance().setUserId(-1);
                RegistUserHonorActivity.startActivity(this);
            } else {
                UserConfigManage.getInstance().initUserLoginInfo(this, data);

                GeneralUtil.hideKeyBord(this, edtPhone);
                // Broadcast so that this screen and any other registration screen listening for
                // 510 finish together.
                Message message = Message.obtain();
                message.what = 510;
                EventBus.getDefault().post(message);
            }
        }
    }

    //当前第三方登录需要注册
    @Override
    public void goBindPage(int type, String openId) {
        // Called when the third-party account still needs a phone number bound; the type and
        // openId are handed on to the phone check screen.
        LoginCheckPhoneActivity.startLoginActivity(this, type, openId);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    //用户协议
    @OnClick(R.id.tv_agreement)
    void onAgreementClick() {
        BaseWebActivity.startActivity(this, URL);
    }


    /**
     * Reformats the phone field as the user types, e.g. "13812345678" is shown as "138-1234-5678",
     * and keeps the cursor next to the character just typed.
     */
    class PhoneNumberChangedListener implements TextWatcher {
        int beforeTextLength = 0;//改变之前长度
        int onTextLength = 0;//改变之后长度
        boolean isChanged = false;
        int location = 0;//光标位置
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();

        /**
         * Number of dashes in the text before the edit, compared with the dashes inserted
         * afterwards to move the cursor.
         */
        int midLineNumberB = 0;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextLength = s.length();


            // The buffer is emptied before each edit so that onTextChanged appends only the
            // current text.
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            midLineNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == '-') {
                    midLineNumberB++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            // Reformatting runs only when the length changed and is above 2. The "!isChanged" test
            // makes the nested call caused by setText in afterTextChanged turn the flag off, so
            // that pass forwards the number without reformatting again.
            if (onTextLength != beforeTextLength && onTextLength > 2 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                // Cursor position read before the text is replaced, then adjusted for the dashes
                // that were added.
                location = edtPhone.getSelectionEnd();

                int index = 0;
                int midLineNumberC = 0;

                // Every dash is removed first; the index does not advance after a deletion, so
                // consecutive dashes are all caught.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == '-') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;


                // The loop checks against the growing length, so a dash is added only when a
                // character follows that position: "1381" becomes "138-1", while "138" stays as it
                // is. The second dash lands at 8, after the first one shifted the text.
                while (index < buffer.length()) {
                    if (index == 3 || index == 8) {
                        //在第3位和第8位插入分隔符，格式为 xxx-xxxx-xxxx
                        buffer.insert(index, '-');
                        midLineNumberC++;
                    }
                    index++;
                }

                // Typing the fourth digit of "1381" adds one dash where there were none, so the
                // cursor moves from 4 to 5. Removing dashes never moves it back.
                if (midLineNumberC > midLineNumberB) {
                    location += (midLineNumberC - midLineNumberB);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String cellString = buffer.toString();
                // Clamped because deletions can leave the cursor past the end: backspacing "138-1"
                // gives "138-", which is reformatted to "138", and the cursor drops from 4 to 3.
                if (location > cellString.length()) {
                    location = cellString.length();
                } else if (location < 0) {
                    location = 0;
                }

                // setText calls this watcher again before the next line runs; the flag logic in
                // onTextChanged makes that nested pass only report the number.
                edtPhone.setText(cellString);
                Editable etable = edtPhone.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
                registerPresenter.updatePhoneNumber(etable.toString().replace("-", ""), mCountryCode);
            } else {
                // Edits that need no reformatting still pass the dash-free number to the
                // presenter, so the button state always follows the field.
                registerPresenter.updatePhoneNumber(s.toString().replace("-", ""), mCountryCode);
            }

        }
    }
}
