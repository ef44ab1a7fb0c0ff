package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.controller.mall.PayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** The screen in front that receives the pushed Messages, and what the tests read off it. */
abstract class EventTestBase {

    ActivityController<PayResultActivity> controller;
    Activity activity;

    @Before
    public void openScreen() {
        StubHost.start();
        controller = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra("result", 1)).setup();
        activity = controller.get();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /** Posts a Message on EventBus as the server's push (or the app's class) does. */
    static void post(int what, Object obj, int arg1) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        EventBus.getDefault().post(message);
    }

    static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view.findViewById(R.id.custom_toast_content);
        return String.valueOf((text != null ? text : (TextView) view.findViewById(R.id.dialog_recive_gift_text)).getText());
    }

    /** The view of the key in the dialog of that class that is showing. */
    <V extends View> V dialogView(Class<?> dialogClass, String key) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialogClass.getSimpleName());
        return dialog.getView().findViewWithTag(key);
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
