package com.eltalin.xys.controller.dialog;

import android.view.View;

/**
 * A message with two choices (keys content, confirm, cancel). On the evaluation screen the
 * choices are leaving (cancel) and saving the draft (confirm).
 */
public class Chat5maoController extends DialogFactory {

    public void setLeaveListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setSaveDraftListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
