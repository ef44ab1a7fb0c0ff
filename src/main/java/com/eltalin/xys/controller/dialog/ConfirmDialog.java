package com.eltalin.xys.controller.dialog;

import android.widget.TextView;

/**
 * Asks the user to confirm an action on an order (deleting or cancelling it): confirm and
 * cancel each run their listener.
 */
public class ConfirmDialog extends DialogFactory {

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((TextView) views.get("content")).setText("确定要这样操作吗？");
        ((TextView) views.get("cancel")).setText("取消");
        ((TextView) views.get("confirm")).setText("确定");
    }
}
