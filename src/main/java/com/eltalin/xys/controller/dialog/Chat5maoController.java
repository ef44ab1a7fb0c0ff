package com.eltalin.xys.controller.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * A message with two choices (keys content, confirm, cancel). On the evaluation screen the
 * choices are leaving (cancel) and saving the draft (confirm).
 */
public class Chat5maoController extends DialogFactory {

    public void setLeaveListener(View.OnClickListener listener) {
        ((TextView) views.get("content")).setText("评价还没有提交，要离开吗？");
        ((TextView) views.get("cancel")).setText("离开");
        setCancelListener(listener);
    }

    /** On the call screen: confirm ends the call. */
    public void setHangupListener(View.OnClickListener listener) {
        ((TextView) views.get("content")).setText("要结束通话吗？");
        setConfirmListener(listener);
    }

    public void setSaveDraftListener(View.OnClickListener listener) {
        ((TextView) views.get("confirm")).setText("保留草稿");
        setConfirmListener(listener);
    }
}
