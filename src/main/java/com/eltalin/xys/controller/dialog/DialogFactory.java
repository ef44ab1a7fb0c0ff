/*
 * Adds typed hooks to BaseDialogFragment's views map. The image and view overloads of addCallback
 * run their callback at once, the text and result overloads hand it to the base class, and the two
 * setters bind the confirm and cancel buttons by key.
 */
package com.eltalin.xys.controller.dialog;

import android.view.View;
import android.widget.ImageView;

import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;

import java.util.HashMap;

/**
 * The older screens' dialog base: BaseDialogFragment with image and view keys, addCallback for
 * each kind of callback, and confirm and cancel listeners.
 */
public class DialogFactory extends BaseDialogFragment {

    public interface ImageCallback {
        void customDialogImage(HashMap<String, ImageView> images);
    }

    public interface ViewCallback {
        void customDialogView(HashMap<String, View> views);
    }

    /**
     * Runs the callback right away rather than when the dialog shows, so it only finds images
     * whose views already exist.
     */
    public void addCallback(ImageCallback callback) {
        callback.customDialogImage(viewsOf(ImageView.class));
    }

    public void addCallback(ViewCallback callback) {
        // The callback gets a new HashMap copied from views, so adding or removing keys there
        // leaves the dialog's own map unchanged.
        callback.customDialogView(new HashMap<>(views));
    }

    /**
     * Unlike the image and view overloads, text and result callbacks are stored by the base class
     * instead of being run here.
     */
    public void addCallback(DialogFragmentSetText callback) {
        setOnCustomDialogText(callback);
    }

    public void addCallback(DialogFragmentResultListener listener) {
        setOnDialogFragmentResultListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setButton("confirm", listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        setButton("cancel", listener);
    }
}
