package com.eltalin.xys.controller.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eltalin.xys.R;

/**
 * Asks the user to allow the app's notifications for calls: positive opens the settings,
 * negative closes, the check box turns the reminder off. The listeners may be set before the
 * dialog's views exist (it is shown while the call screen is created).
 */
public class PermissionDialog extends DialogFactory {

    private CompoundButton.OnCheckedChangeListener check;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((CheckBox) views.get("check")).setOnCheckedChangeListener(check);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setButton("confirm", listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setButton("cancel", listener);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        check = listener;
        if (!views.isEmpty()) {
            ((CheckBox) views.get("check")).setOnCheckedChangeListener(listener);
        }
    }
}
