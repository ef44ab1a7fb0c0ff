package com.eltalin.xys.controller.dialog;

/**
 * Asks before a call, showing its price (key content); confirm places the call.
 */
public class CallPriceDialog extends DialogFactory {

    public void setPriceListener(DialogFragmentSetText listener) {
        setOnCustomDialogText(listener);
    }
}
