package com.eltalin.xys.module.global.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.xys.R;

import java.util.HashMap;

/**
 * Base of the app's dialogs. A dialog's layout names its views by their tags (android:tag); the
 * callers fill the text views by those keys. The views tagged "confirm" and "cancel" close the
 * dialog and report to the result listener.
 */
public class BaseDialogFragment extends DialogFragment {

    public interface DialogFragmentSetText {
        void customDialogText(HashMap<String, TextView> texts);
    }

    public interface DialogFragmentResultListener {
        void cancel(String... values);

        void confirm(String... values);
    }

    protected final HashMap<String, View> views = new HashMap<>();
    private final HashMap<String, View.OnClickListener> buttonListeners = new HashMap<>();
    private DialogFragmentSetText textCallback;
    private DialogFragmentResultListener resultListener;

    public static <T extends BaseDialogFragment> T showDialog(Activity activity, Class<T> dialogClass) {
        T dialog;
        try {
            dialog = dialogClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        dialog.show(activity.getFragmentManager(), dialogClass.getSimpleName());
        activity.getFragmentManager().executePendingTransactions();
        return dialog;
    }

    /** The dialog's layout; by default a message with cancel and confirm buttons. */
    protected int getLayoutId() {
        return R.layout.dialog_text_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        collect(root);
        onViewsReady();
        if (textCallback != null) {
            textCallback.customDialogText(viewsOf(TextView.class));
        }
        return root;
    }

    private void collect(View view) {
        if (view.getTag() instanceof String) {
            views.put((String) view.getTag(), view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /**
     * Wires the confirm and cancel views and each view whose listener was set before the views
     * existed; subclasses add their own views' behaviour.
     */
    protected void onViewsReady() {
        wire("confirm");
        wire("cancel");
        for (String key : buttonListeners.keySet()) {
            wire(key);
        }
    }

    /**
     * Makes the view of the key close the dialog, report it and then run the given listener. A
     * listener set before the views exist is kept until they do.
     */
    protected void setButton(String key, View.OnClickListener listener) {
        buttonListeners.put(key, listener);
        wire(key);
    }

    private void wire(final String key) {
        View button = views.get(key);
        if (button == null) {
            return;
        }
        final View.OnClickListener listener = buttonListeners.get(key);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (resultListener != null) {
                    if ("confirm".equals(key)) {
                        resultListener.confirm(getConfirmValues());
                    } else if ("cancel".equals(key)) {
                        resultListener.cancel();
                    }
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** What confirm reports; none by default. */
    protected String[] getConfirmValues() {
        return new String[0];
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> HashMap<String, V> viewsOf(Class<V> type) {
        HashMap<String, V> result = new HashMap<>();
        for (String key : views.keySet()) {
            if (type.isInstance(views.get(key))) {
                result.put(key, (V) views.get(key));
            }
        }
        return result;
    }

    public void setOnCustomDialogText(DialogFragmentSetText callback) {
        textCallback = callback;
        if (!views.isEmpty()) {
            callback.customDialogText(viewsOf(TextView.class));
        }
    }

    public void setOnDialogFragmentResultListener(DialogFragmentResultListener listener) {
        resultListener = listener;
    }
}
