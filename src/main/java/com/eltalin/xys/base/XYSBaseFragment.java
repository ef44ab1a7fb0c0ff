package com.eltalin.xys.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

/**
 * Base of the fragments that give their layout by id: inflates it, binds its views, then runs
 * initView, initData and initClick in that order. Receives the Messages posted on EventBus while
 * it lives.
 */
public abstract class XYSBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int getContentViewId();

    public abstract void onEventMainThread(Message message);

    public abstract void initView();

    public abstract void initData();

    public abstract void initClick();
}
