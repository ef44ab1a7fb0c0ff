package com.eltalin.xys.net.result;

import com.eltalin.xys.entry.ReportStatusResult;
import com.eltalin.xys.net.entry.ModifyPasswordResult;
import com.eltalin.xys.net.entry.StatusResult;

/**
 * The answers of UserModel's requests; a screen overrides those it sends. A failed request
 * answers null.
 */
public class UserModelResult {

    public void requestModifyPasswordResult(StatusResult result) {
    }

    public void requestModifyPasswordResult(ModifyPasswordResult result) {
    }

    public void requestRevokeReportResult(StatusResult result) {
    }

    public void requestReportStatusInforResult(ReportStatusResult result) {
    }
}
