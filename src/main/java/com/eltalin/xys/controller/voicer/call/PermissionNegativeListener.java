package com.eltalin.xys.controller.voicer.call;

import android.view.View;

/**
 * Cancel of the permission dialog (not now): the dialog closes and the call goes on.
 */
class PermissionNegativeListener implements View.OnClickListener {

    PermissionNegativeListener(VoipActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
