package com.eltalin.xys.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the screens that give their layout by id: sets it, binds its views, then runs
 * initView, initData and initClick in that order.
 */
public abstract class XYSBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initView();
        initData();
        initClick();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initClick();
}
