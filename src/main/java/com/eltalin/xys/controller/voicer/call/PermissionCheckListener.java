package com.eltalin.xys.controller.voicer.call;

import android.widget.CompoundButton;

import com.eltalin.xys.manager.config.SettingsManager;

/**
 * The permission dialog's "don't remind again": once set, the call screen no longer shows it.
 */
class PermissionCheckListener implements CompoundButton.OnCheckedChangeListener {

    PermissionCheckListener(VoipActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsManager.getInstance().setBoolean("permision_notifi_voice", checked);
    }
}
