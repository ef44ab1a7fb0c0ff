/*
 * Assigns the five view fields of MyVisitFragment from its inflated layout when constructed, and
 * sets them back to null in unbind so the fragment holds no views after that.
 */
package com.eltalin.xys.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.xys.R;
import com.zyl.wislie.mylibrary.XRefreshView;

/**
 * Binds the fragment's views in its inflated layout. unbind releases them again.
 */
public class MyVisitFragment_ViewBinding implements Unbinder {
  private MyVisitFragment target;

  @UiThread
  public MyVisitFragment_ViewBinding(MyVisitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.llytRecord = Utils.findRequiredViewAsType(source, R.id.llyt_record, "field 'llytRecord'", LinearLayout.class);
    target.tvGoPayVip = Utils.findRequiredViewAsType(source, R.id.tv_go_pay_vip, "field 'tvGoPayVip'", TextView.class);
    target.llytNoPermission = Utils.findRequiredViewAsType(source, R.id.llyt_no_permission, "field 'llytNoPermission'", LinearLayout.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding itself also lets go of the fragment.
    this.target = null;

    target.lvRecord = null;
    target.llytRecord = null;
    target.tvGoPayVip = null;
    target.llytNoPermission = null;
    target.mXRefreshView = null;
  }
}
