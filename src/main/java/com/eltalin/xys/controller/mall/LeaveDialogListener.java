package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * The evaluation page's leave choice: the page closes and what was typed is dropped.
 */
class LeaveDialogListener implements View.OnClickListener {

    private final EvaluateOrderActivity activity;

    LeaveDialogListener(EvaluateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
