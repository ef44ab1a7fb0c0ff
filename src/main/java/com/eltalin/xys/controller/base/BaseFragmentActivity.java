package com.eltalin.xys.controller.base;

import com.eltalin.xys.base.BaseActivity;

/**
 * The base of the screens that host fragments: the app's BaseActivity (a FragmentActivity with
 * the common action bar).
 */
public class BaseFragmentActivity extends BaseActivity {
}
