/*
 * Runs the phone-and-password login screen and hands login work to a LoginPresenter, which it
 * attaches in onCreate and detaches in onDestroy. Two text watchers pass each edit of the phone
 * and password fields to the presenter, and the phone watcher also regroups the digits as
 * xxx-xxxx-xxxx. The presenter calls back through the LoginView methods to enable the button, show
 * errors or the unregistered dialog, and report success. On success the profile fields decide
 * whether the user goes to a profile-completion page or whether message 510 is posted on EventBus,
 * which onEventMainThread catches to finish the screen. QQ and WeChat logins pass the platform
 * user id to the presenter.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.eltalin.xys.module.global.view.activity.BaseWebActivity;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.module.global.view.dialog.GlobalTextConfirmDialogFragment;
import com.eltalin.xys.module.user.presenter.LoginPresenter;
import com.eltalin.xys.module.user.view.custom.LoginView;
import com.eltalin.xys.net.entry.LoginResult;
import com.eltalin.xys.util.GeneralUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.util.thirdpartlogin.ThirdPartLoginActivity;
import com.eltalin.xys.util.thirdpartlogin.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class LoginActivity extends ThirdPartLoginActivity implements LoginView{

    @BindView(R.id.tv_phone_national_code)
    TextView tvPhoneNationalCode;
    @BindView(R.id.login_input_phone)
    EditText edtPhone;
    @BindView(R.id.login_input_password)
    EditText edtPwd;
    @BindView(R.id.login_can_not_see)
    ImageView imgCanNotSee;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_fast_login)
    TextView tvFastLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.img_qq)
    ImageView imgQQ;
    @BindView(R.id.img_wechat)
    ImageView imWechat;

    @BindView(R.id.tv_agreement)
    TextView tvAgressment;

    @BindView(R.id.llyt_thirdpart_login)
    LinearLayout llytThirdPardLogin;

    LoginPresenter loginPresenter;
    private String mCountryCode = "86";
    public static final String USER_AGREEMENT = "http://api.app.example/html/app/agreements/index.html";

    private String mNotifyMessage;
    private String mVerifyMessage;


    @Override
    public void onEventMainThread(Message message) {
        super.onEventMainThread(message);
        // 510 is posted after a completed login
        if (message.what == 510) {
            this.finish();
        }
    }

    /**
     * Binding must come before init, because init uses the bound views. The presenter must exist
     * before init, because the watchers added there call it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        init();
    }

    /**
     * Reads this app's own package name to decide which login rows to show. The login button
     * starts disabled, and only updateLoginButtonEnableStatus turns it back on.
     */
    void init() {
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = info.packageName;
        // The third-party login row shows only under com.eltalin.xys. The WeChat icon is kept for
        // com.xys.xys as well.
        if(!packageName.equals("com.eltalin.xys")){
            llytThirdPardLogin.setVisibility(View.GONE);
        }
        if(!packageName.equals("com.xys.xys")&&!packageName.equals("com.eltalin.xys")){
            imWechat.setVisibility(View.GONE);
        }
        btnLogin.setEnabled(false);
        edtPhone.addTextChangedListener(new PhoneNumberChangedListener());
        edtPwd.addTextChangedListener(new PwdChangedListener());
        mNotifyMessage = getResources().getString(R.string.havenot_register);
        mVerifyMessage = getResources().getString(R.string.fast_verify);
    }

    @Override
    public boolean onLogin(String platform, HashMap<String, Object> res) {
        Platform plat = ShareSDK.getPlatform(platform);
        String openId = plat.getDb().getUserId();
        if (platform.equals(QQ.NAME)) {
            loginPresenter.loginQQ(openId);
        } else if (platform.equals(Wechat.NAME)) {
            loginPresenter.loginWechat(openId);
        }
        return false;
    }

    @Override
    public boolean onRegister(UserInfo info) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.deattachView();
    }

    @OnClick(R.id.back_login_in)
    void backPressed() {
        finish();
    }

    @OnClick(R.id.tv_phone_national_code)
    void onPhoneNationalCodeClick() {
        Intent i = new Intent();
        i.setClass(this, CountryActivity.class);
        // Request code 12 is passed to startActivityForResult. onActivityResult only forwards to
        // the parent class, which reports the choice through onCountryCodeReturn.
        startActivityForResult(i, 12);
    }

    @OnClick(R.id.tv_register)
    void goRegister() {
        RegisterActivity.start(this);
    }

    @OnClick(R.id.login_can_not_see)
    void onCanNotSeeClick() {
        loginPresenter.onCanSeeClick();
    }


    @OnClick(R.id.btn_login)
    void btnLoginClick() {
        // Removes the display dashes, so the presenter gets digits only, for example "13812345678"
        // rather than "138-1234-5678".
        loginPresenter.login(edtPhone.getText().toString().replace("-",""), edtPwd.getText().toString());
    }

    @OnClick(R.id.tv_fast_login)
    void onFastLoginClick() {
        LoginCheckPhoneActivity.startLoginActivity(this);
    }

    @OnClick(R.id.tv_forget_password)
    void onForgetPasswordClick() {
        ForgetPasswordActivity.startActivity(this, false);
    }


    @OnClick(R.id.img_qq)
    void onQQLoginClick(){
        loginQQ();
    }

    @OnClick(R.id.img_wechat)
    void onWechatClick(){
        loginWeChat();
    }

    @OnClick(R.id.tv_agreement)
    void onAgreementClick(){
        BaseWebActivity.startActivity(this, USER_AGREEMENT);
    }

    public static void startLoginActivity(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Uses request code 0, so the caller receives a result when this screen closes.
        context.startActivityForResult(intent, 0);
    }

    /**
     * HideReturnsTransformationMethod shows the password as plain text, and
     * PasswordTransformationMethod masks it again. The icon is switched at the same time so it
     * matches the current state.
     */
    @Override
    public void onPasswordStatusChanged(boolean canSee) {
        if (canSee) {
            imgCanNotSee.setImageResource(R.drawable.password_to_login_see);
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imgCanNotSee.setImageResource(R.drawable.password_to_login_can_not_see);
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void updateLoginButtonEnableStatus(boolean enable) {
        Log.d("jsmith", "enable:" + enable);
        btnLogin.setEnabled(enable);
    }

    @Override
    public void showUnRegisterDialog() {
        showDialog();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void onLoginSuccess(LoginResult.UserLoginInfo userLoginInfo) {
        if (userLoginInfo != null) {
            LoginCheckCodeInputActivity.uid = userLoginInfo.getUid();
            if (userLoginInfo.getUsername() == null || "".equals(userLoginInfo.getUsername())
                    || userLoginInfo.getGender() == null || "".equals(userLoginInfo.getGender())
                    || userLoginInfo.getAge() == -1
                    || userLoginInfo.getAvatar() == null || "".equals(userLoginInfo.getAvatar())) {
                UserConfigManage.getInstance().initUserLoginInfo(LoginActivity.this, userLoginInfo, false);
                UserConfigManage.getInstance().setUserId(-1);
                RegisterAvatarNicknameActivity.startActivity(LoginActivity.this);
            } else if (userLoginInfo.getTitle() == null || "".equals(userLoginInfo.getTitle())) {
                UserConfigManage.getInstance().initUserLoginInfo(LoginActivity.this, userLoginInfo, false);
                UserConfigManage.getInstance().setUserId(-1);
                RegistUserHonorActivity.startActivity(LoginActivity.this);
            } else {
                UserConfigManage.getInstance().initUserLoginInfo(LoginActivity.this, userLoginInfo);
                GeneralUtil.hideKeyBord(LoginActivity.this, edtPhone);
                GeneralUtil.hideKeyBord(LoginActivity.this, edtPwd);
                Message message = Message.obtain();
                message.what = 510;
                EventBus.getDefault().post(message);
            }

        }
    }

    @Override
    public void goBindPage(int platform, String mOpenId) {
        LoginCheckPhoneActivity.startLoginActivity(this, platform, mOpenId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCountryCodeReturn(String countryName, String countryCode) {
        btnLogin.setEnabled(false);
        // Strips the plus sign, so "+86" becomes "86". The label keeps the plus sign, for example
        // "name(+86)". The button is disabled until the presenter re-enables it for the new code.
        mCountryCode = countryCode.replace("+","");
        tvPhoneNationalCode.setText(String.format("%s(%s)", countryName, countryCode));
    }

    @Override
    protected void updateEdtPhoneLimit(InputFilter[] filters) {
        // Input filters only act on later edits, so the old text is cleared first. That way no
        // number typed under the previous limit survives. The clear also runs the phone watcher,
        // which sends an empty number to the presenter.
        edtPhone.setText("");
        edtPhone.setFilters(filters);
    }

    class PwdChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            loginPresenter.updatePassword(s.toString());
        }
    }

    // Formats the typed phone number as xxx-xxxx-xxxx and keeps the cursor in place
    class PhoneNumberChangedListener implements TextWatcher {

        /**
         * State carried from beforeTextChanged to onTextChanged to afterTextChanged within one
         * edit. buffer holds the new text, and midLineNumberB counts the dashes it had before the
         * edit.
         */
        int beforeTextLength = 0;
        int onTextLength = 0;
        boolean isChanged = false;
        int location = 0;
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();
        int midLineNumberB = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Resets the buffer and counts the existing dashes on every edit. The cursor shift in
            // afterTextChanged depends on this count.
            beforeTextLength = s.length();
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
            // Reformats only when the length changed and is above 2. The !isChanged test also
            // stops the reformat from repeating: the setText in afterTextChanged runs this watcher
            // again while isChanged is still true, so the nested pass sets it to false and leaves
            // the text alone.
            if (onTextLength != beforeTextLength && onTextLength > 2 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The presenter receives the phone number on every edit; only this branch reformats it.
            if (isChanged) {
                // Removes every dash, then inserts one at index 3 and one at index 8. The first
                // insert shifts the later text, so the groups come out 3-4-4. For example,
                // "13812345678" becomes "138-1234-5678", with midLineNumberC = 2.
                location = edtPhone.getSelectionEnd();
                int index = 0;
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == '-') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }
                index = 0;
                int midLineNumberC = 0;
                while (index < buffer.length()) {
                    if (index == 3 || index == 8) {
                        buffer.insert(index, '-');
                        midLineNumberC++;
                    }
                    index++;
                }
                // Moves the cursor right by the number of dashes gained. For example, going from 1
                // dash to 2 moves it by 1. It is then kept within 0 and the text length before the
                // selection is set.
                if (midLineNumberC > midLineNumberB) {
                    location += (midLineNumberC - midLineNumberB);
                }
                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }
                edtPhone.setText(str);
                Editable etable = edtPhone.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
                // The nested setText pass has already sent the number once. This sends it again
                // without dashes, together with the current country code.
                loginPresenter.updatePhoneNumber(etable.toString().replace("-", ""), mCountryCode);
            } else {
                loginPresenter.updatePhoneNumber(s.toString().replace("-", ""), mCountryCode);
            }

        }
    }

    private void showDialog() {
        // The dialog sets its content, cancel and confirm labels through the text-view map keys
        // "content", "cancel" and "confirm". Confirm opens registration, and cancel closes this
        // login screen.
        GlobalTextConfirmDialogFragment dialog = BaseDialogFragment.showDialog(this, GlobalTextConfirmDialogFragment.class);
        dialog.setOnCustomDialogText(new BaseDialogFragment.DialogFragmentSetText() {
            @Override
            public void customDialogText(HashMap<String, TextView> textViewMap) {
                textViewMap.get("content").setText("您输入的手机号码尚未注册");
                textViewMap.get("cancel").setText("取消");
                textViewMap.get("confirm").setText("去注册");
            }
        });
        dialog.setOnDialogFragmentResultListener(new BaseDialogFragment.DialogFragmentResultListener() {
            @Override
            public void confirm(String... msg) {
                RegisterActivity.start(LoginActivity.this);
            }

            @Override
            public void cancel(String... msg) {
                LoginActivity.this.finish();
            }
        });
    }

}
