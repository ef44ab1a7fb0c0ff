package com.eltalin.xys.controller.dialog;

import android.widget.RadioButton;
import android.widget.TextView;

import com.eltalin.xys.R;

/**
 * Rates the call just ended: avatar (head), name, three choices tagged "1" (best) to "3" and a
 * comment. Confirm reports the chosen tag ("" when none) and the comment.
 */
public class CallEvaluateController extends DialogFactory {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_evaluate;
    }

    @Override
    protected String[] getConfirmValues() {
        String choice = "";
        for (String key : new String[]{"1", "2", "3"}) {
            if (((RadioButton) views.get(key)).isChecked()) {
                choice = key;
            }
        }
        return new String[]{choice, ((TextView) views.get("comment")).getText().toString()};
    }
}
