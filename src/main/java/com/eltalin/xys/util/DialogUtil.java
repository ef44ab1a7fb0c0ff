/*
 * Builds a two-button confirm dialog through BaseDialogFragment. It fills the dialog's text views
 * by key and passes the dialog's cancel and confirm callbacks to the caller's click listeners.
 */
package com.eltalin.xys.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.module.global.view.dialog.GlobalTextConfirmDialogFragment;

import java.util.HashMap;

/**
 * Dialogs that several screens show.
 */
public class DialogUtil {

    /** Asks the user to choose; the chosen button's listener runs (with no view). */
    public static void showChooseDialog(Activity activity, final String title, final String content, final String confirm,
                                        final String cancel, final View.OnClickListener onConfirm,
                                        final View.OnClickListener onCancel) {
        GlobalTextConfirmDialogFragment dialog = BaseDialogFragment.showDialog(activity, GlobalTextConfirmDialogFragment.class);
        dialog.setOnCustomDialogText(new BaseDialogFragment.DialogFragmentSetText() {
            @Override
            public void customDialogText(HashMap<String, TextView> texts) {
                // If the title is empty, only the content is shown. Otherwise the title goes on
                // its own line above the content, so "Quit" and "Sure?" become "Quit\nSure?". The
                // title must not be null, because isEmpty is called on it.
                texts.get("content").setText(title.isEmpty() ? content : title + "\n" + content);
                texts.get("confirm").setText(confirm);
                texts.get("cancel").setText(cancel);
            }
        });
        dialog.setOnDialogFragmentResultListener(new BaseDialogFragment.DialogFragmentResultListener() {
            @Override
            public void cancel(String... values) {
                // Both listeners receive a null view, so they must not read their argument. Both
                // listeners must also be non-null.
                onCancel.onClick(null);
            }

            @Override
            public void confirm(String... values) {
                onConfirm.onClick(null);
            }
        });
    }
}
