/*
 * Looks up four views by id in the fragment's inflated view and stores them in its fields, and
 * unbind nulls those fields again. There is no constructor taking only the fragment, so the caller
 * must pass the fragment's root view after inflating it.
 */
package com.eltalin.xys.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.xys.R;
import com.zyl.wislie.mylibrary.XRefreshView;

/**
 * Binds the fragment's views in its inflated layout. unbind releases them again.
 */
public class VisitMeFragment_ViewBinding implements Unbinder {
  private VisitMeFragment target;

  @UiThread
  public VisitMeFragment_ViewBinding(VisitMeFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing from source or the view found there has
    // another type.
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.tvGoPayVip = Utils.findRequiredViewAsType(source, R.id.tv_go_pay_vip, "field 'tvGoPayVip'", TextView.class);
    target.tv_shownum = Utils.findRequiredViewAsType(source, R.id.tv_shownum, "field 'tv_shownum'", TextView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind throws at the check above.
    this.target = null;

    target.lvRecord = null;
    target.tvGoPayVip = null;
    target.tv_shownum = null;
    target.mXRefreshView = null;
  }
}
