package com.eltalin.xys.module.user.presenter;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.user.view.custom.LoginView;
import com.eltalin.xys.net.entry.LoginResult;
import com.eltalin.xys.util.MD5;

import com.eltalin.xys.net.RequestParam;

/**
 * The login screen's work: keeps the phone number and password typed, enables login for a valid
 * number and a password of at least 6 characters, shows or hides the password, and signs in
 * (the password sent as its MD5).
 */
public class LoginPresenter extends ThirdPartLoginPresenter<LoginView> {

    private String phone = "";
    private String countryCode = "86";
    private String password = "";
    private boolean canSee;

    public void updatePhoneNumber(String phone, String countryCode) {
        this.phone = phone;
        this.countryCode = countryCode;
        updateButton();
    }

    public void updatePassword(String password) {
        this.password = password;
        updateButton();
    }

    private void updateButton() {
        view.updateLoginButtonEnableStatus(isPhoneNumber(phone, countryCode) && password.length() >= 6);
    }

    public void onCanSeeClick() {
        canSee = !canSee;
        view.onPasswordStatusChanged(canSee);
    }

    public void login(String phone, String password) {
        send(new RequestParam(RequestParam.URLType.userUrl).setParams("action", "login").setParams("phone", phone)
                .setParams("countryCode", countryCode).setParams("password", MD5.md5(password)),
                new HttpManage.RequestResultListener<LoginResult>() {
                    @Override
                    public void result(LoginResult result) {
                        if (result != null && result.getStatus() == 2) {
                            view.showUnRegisterDialog();
                        } else {
                            answer(result);
                        }
                    }
                });
    }

    @Override
    void showErrorMessage(String msg) {
        view.showErrorMessage(msg);
    }
}
