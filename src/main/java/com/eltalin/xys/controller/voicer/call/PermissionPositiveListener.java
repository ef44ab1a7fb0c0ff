package com.eltalin.xys.controller.voicer.call;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Positive of the permission dialog: opens this app's system settings, where notifications are
 * allowed.
 */
class PermissionPositiveListener implements View.OnClickListener {

    private final VoipActivity activity;

    PermissionPositiveListener(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
