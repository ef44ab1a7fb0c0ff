package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * The cancel dialog's cancel: the dialog closes and the order is kept as it is.
 */
class CancelCancelListener implements View.OnClickListener {

    CancelCancelListener(OrderDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
