package com.eltalin.xys.controller.dialog;

import android.widget.TextView;

import com.eltalin.xys.R;

/**
 * Sends flowers during a call: the number (key num) is reported by confirm.
 */
public class SendFlowerDialog extends DialogFactory {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_flower;
    }

    public void setSendListener(DialogFragmentResultListener listener) {
        setOnDialogFragmentResultListener(listener);
    }

    @Override
    protected String[] getConfirmValues() {
        return new String[]{((TextView) views.get("num")).getText().toString()};
    }
}
