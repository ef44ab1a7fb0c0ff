package com.eltalin.xys.controller.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eltalin.xys.R;

/**
 * Asks the user to allow the app's notifications for calls: positive opens the settings,
 * negative closes, the check box turns the reminder off.
 */
public class PermissionDialog extends DialogFactory {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CheckBox) views.get("check")).setOnCheckedChangeListener(listener);
    }
}
