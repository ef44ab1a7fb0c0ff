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

    private View.OnClickListener positive;
    private View.OnClickListener negative;
    private CompoundButton.OnCheckedChangeListener check;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void onViewsReady() {
        if (!views.isEmpty()) {
            setButton("confirm", positive);
            setButton("cancel", negative);
            ((CheckBox) views.get("check")).setOnCheckedChangeListener(check);
        }
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive = listener;
        onViewsReady();
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative = listener;
        onViewsReady();
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        check = listener;
        onViewsReady();
    }
}
