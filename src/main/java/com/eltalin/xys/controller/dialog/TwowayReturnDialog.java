package com.eltalin.xys.controller.dialog;

import android.widget.TextView;

/**
 * Asks whether to move the call to a two-way return (high-quality) call.
 */
public class TwowayReturnDialog extends DialogFactory {

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((TextView) views.get("content")).setText("改用双向回拨高品质通话？");
    }
}
