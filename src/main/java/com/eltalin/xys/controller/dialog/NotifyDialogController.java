package com.eltalin.xys.controller.dialog;

import com.eltalin.xys.R;

/**
 * A notice shown as a picture (key image_notify_image) with an OK button.
 */
public class NotifyDialogController extends DialogFactory {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notify;
    }
}
