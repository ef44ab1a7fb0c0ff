package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * The evaluation page's keep-the-draft choice: the dialog closes and the page stays with what
 * was typed.
 */
class SaveDraftListener implements View.OnClickListener {

    SaveDraftListener(EvaluateOrderActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
