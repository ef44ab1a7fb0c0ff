package com.eltalin.xys.controller.dialog;

import com.eltalin.xys.R;

/**
 * Shows that a request is on its way; the last one shown is closed by dismissLoading().
 */
public class LoadingDialog extends DialogFactory {

    private static LoadingDialog shown;

    public LoadingDialog() {
        shown = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    public static void dismissLoading() {
        if (shown != null) {
            shown.dismissAllowingStateLoss();
            shown = null;
        }
    }
}
