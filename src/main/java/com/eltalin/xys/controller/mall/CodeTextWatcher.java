/*
 * After each edit of the code field, sets the enabled state of ExchangeCodeActivity's
 * exchangeButton from the trimmed text.
 */
package com.eltalin.xys.controller.mall;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the exchange button only while a code is typed.
 */
class CodeTextWatcher implements TextWatcher {

    private final ExchangeCodeActivity activity;

    CodeTextWatcher(ExchangeCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means spaces alone do not count: "  " gives length 0 and disables the button,
        // while "AB1 " gives 3 and enables it.
        activity.exchangeButton.setEnabled(s.toString().trim().length() > 0);
    }
}
