package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * The delete dialog's cancel: the dialog closes and the order stays.
 */
class DeleteCancelListener implements View.OnClickListener {

    DeleteCancelListener(OrderDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
