package com.eltalin.xys.controller.dialog;

import com.eltalin.xys.R;

/**
 * How the other party rated a call: avatar (result_head), name, message, rating text and up to
 * three marks (rating1..3, hidden until shown).
 */
public class EvaluationDialogController extends DialogFactory {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_evaluation_result;
    }
}
