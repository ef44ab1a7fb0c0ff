/*
 * Keeps each screen registered on the default EventBus between onCreate and onDestroy, and hands
 * every Message delivered there to BaseEvent.handleEvent together with this activity.
 * customCommonActionBar swaps the platform action bar's title for the shared custom layout, whose
 * back view finishes the screen unless another listener is given.
 */
package com.eltalin.xys.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.event.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: receives the Messages posted on EventBus while the screen lives,
 * and offers the common action bar (a title and a back button).
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus holds a reference to this activity until the unregister in onDestroy, so the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this method by its name and its Message parameter and runs it on the UI
     * thread, so handlers may show toasts and dialogs.
     */
    public void onEventMainThread(Message message) {
        BaseEvent.handleEvent(this, message);
    }

    public void customCommonActionBar(String title) {
        customCommonActionBar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void customCommonActionBar(String title, View.OnClickListener backListener) {
        ActionBar actionBar = getActionBar();
        // With no action bar in the theme there is nothing to customise, and the title is simply
        // not shown.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_common);
        View bar = actionBar.getCustomView();
        ((TextView) bar.findViewById(R.id.actionbar_common_title)).setText(title);
        bar.findViewById(R.id.actionbar_common_back).setOnClickListener(backListener);
    }
}
