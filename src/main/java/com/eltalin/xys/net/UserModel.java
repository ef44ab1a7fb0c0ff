/*
 * Builds the user service's requests and hands them to HttpManage together with the class each
 * answer is read into. Every request starts from param, which sets action and the signed-in user's
 * id under uid. Visit records and VIP state answer to the listener passed with each call. The
 * password and complaint requests answer through result as method references, so they need the
 * one-argument constructor with a non-null result; otherwise building result::... throws
 * NullPointerException before anything is sent.
 */
package com.eltalin.xys.net;

import com.eltalin.xys.entry.ReportStatusResult;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.module.user.bean.IsVipBean;
import com.eltalin.xys.module.user.bean.VisitMeBean;
import com.eltalin.xys.net.entry.ModifyPasswordResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.net.result.UserModelResult;

/**
 * The signed-in user's requests: visit records, VIP state, password and complaints. Answers go
 * to the listener given with the request, or to the UserModelResult given at construction.
 */
public class UserModel {

    private final UserModelResult result;

    public UserModel() {
        this(null);
    }

    public UserModel(UserModelResult result) {
        this.result = result;
    }

    private RequestParam param(String action) {
        return new RequestParam(RequestParam.URLType.userUrl).setParams("action", action)
                .setParams("uid", UserConfigManage.getInstance().getUserId());
    }

    public void requestVisitMe(int page, int pageSize, HttpManage.RequestResultListener<VisitMeBean> listener) {
        // With page 1 and pageSize 20 the params become action=visit_me, uid, page=1, pageSize=20,
        // and String.valueOf turns every value into text.
        HttpManage.getInstance().volleyRequestGsonResult(param("visit_me").setParams("page", page)
                .setParams("pageSize", pageSize), VisitMeBean.class, listener);
    }

    public void requestMyVisit(int page, int pageSize, HttpManage.RequestResultListener<VisitMeBean> listener) {
        HttpManage.getInstance().volleyRequestGsonResult(param("my_visit").setParams("page", page)
                .setParams("pageSize", pageSize), VisitMeBean.class, listener);
    }

    public void requestIsVip(HttpManage.RequestResultListener<IsVipBean> listener) {
        HttpManage.getInstance().volleyRequestGsonResult(param("is_vip"), IsVipBean.class, listener);
    }

    public void requestModifyPassword(int uid, String password) {
        // This uid replaces the signed-in id that param stored. The LinkedHashMap keeps the key in
        // its first place, so the order stays action, uid, password.
        HttpManage.getInstance().volleyRequestGsonResult(param("modify_password").setParams("uid", uid)
                .setParams("password", password), ModifyPasswordResult.class, result::requestModifyPasswordResult);
    }

    public void requestReportStatusInfor(int uid) {
        // The other user's id goes under luid, which leaves uid as the signed-in user.
        HttpManage.getInstance().volleyRequestGsonResult(param("report_status").setParams("luid", uid),
                ReportStatusResult.class, result::requestReportStatusInforResult);
    }

    public void requestRevokeReport(int uid) {
        HttpManage.getInstance().volleyRequestGsonResult(param("revoke_report").setParams("luid", uid),
                StatusResult.class, result::requestRevokeReportResult);
    }
}
