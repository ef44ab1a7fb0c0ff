/*
 * Drives the registration screen through the attached RegisterView. Each phone number edit re-runs
 * the shared number check to set the button state, and getCode posts a send_code request while the
 * view shows its loading state until the answer comes.
 */
package com.eltalin.xys.module.user.presenter;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.user.view.custom.RegisterView;
import com.eltalin.xys.net.entry.StatusResult;

import com.eltalin.xys.net.RequestParam;

/**
 * The registration screen's work: enables sending the code for a valid phone number, and sends
 * the verification code to it.
 */
public class RegisterPresenter extends ThirdPartLoginPresenter<RegisterView> {

    public void updatePhoneNumber(String phone, String countryCode) {
        // No password is involved here, so the number alone decides whether the button is enabled.
        view.updateLoginButtonEnableStatus(isPhoneNumber(phone, countryCode));
    }

    public void getCode(String phone, String countryCode) {
        view.showLoadingView();
        HttpManage.getInstance().volleyRequestGsonResult(new RequestParam(RequestParam.URLType.userUrl)
                .setParams("action", "send_code").setParams("phone", phone).setParams("countryCode", countryCode),
                StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult result) {
                        // The view may have been detached while the request ran; the answer is
                        // then dropped.
                        if (view == null) {
                            return;
                        }
                        view.showNormalView();
                        // Status 1 is success; a null result shows the fixed connection-failure
                        // text, and any other status shows the server's content.
                        if (result != null && result.getStatus() == 1) {
                            view.getCodeSuccess();
                        } else {
                            view.getCodeFail(result == null ? "网络连接失败" : result.getContent());
                        }
                    }
                });
    }
}
