package com.eltalin.xys.module.user.presenter;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.user.view.custom.ThirdPartLoginView;
import com.eltalin.xys.net.entry.LoginResult;
import com.eltalin.xys.util.ToastUtil;

import com.eltalin.xys.net.RequestParam;

/**
 * What the sign-in presenters share: the attached view, the phone number check and the QQ /
 * WeChat sign-in. A sign-in answers the user (status 1), the bind page for an account that is
 * not registered (status 2), or an error message.
 */
public abstract class ThirdPartLoginPresenter<V extends ThirdPartLoginView> {

    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_WECHAT = 2;

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void deattachView() {
        view = null;
    }

    /** Mainland numbers (country code 86) have 11 digits starting with 1; others 5 to 15 digits. */
    static boolean isPhoneNumber(String phone, String countryCode) {
        return "86".equals(countryCode) ? phone.matches("1\\d{10}") : phone.matches("\\d{5,15}");
    }

    public void loginQQ(String openId) {
        loginThirdPart("login_qq", PLATFORM_QQ, openId);
    }

    public void loginWechat(String openId) {
        loginThirdPart("login_wechat", PLATFORM_WECHAT, openId);
    }

    private void loginThirdPart(String action, final int platform, final String openId) {
        send(new RequestParam(RequestParam.URLType.userUrl).setParams("action", action).setParams("openId", openId),
                new HttpManage.RequestResultListener<LoginResult>() {
                    @Override
                    public void result(LoginResult result) {
                        if (result != null && result.getStatus() == 2) {
                            view.goBindPage(platform, openId);
                        } else {
                            answer(result);
                        }
                    }
                });
    }

    /** Sends a sign-in request while the view shows that it waits; no answer reaches a detached view. */
    void send(RequestParam param, final HttpManage.RequestResultListener<LoginResult> listener) {
        view.showLoadingView();
        HttpManage.getInstance().volleyRequestGsonResult(param, LoginResult.class, new HttpManage.RequestResultListener<LoginResult>() {
            @Override
            public void result(LoginResult result) {
                if (view != null) {
                    view.showNormalView();
                    listener.result(result);
                }
            }
        });
    }

    /** A signed-in user, else the error message. */
    void answer(LoginResult result) {
        if (result != null && result.getStatus() == 1) {
            view.onLoginSuccess(result.getData());
        } else {
            showErrorMessage(result == null ? "网络连接失败" : result.getContent());
        }
    }

    void showErrorMessage(String msg) {
        ToastUtil.showToast(msg);
    }
}
