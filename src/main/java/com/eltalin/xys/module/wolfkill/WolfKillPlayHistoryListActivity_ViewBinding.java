/*
 * Finds the history RecyclerView by id and stores it in the activity's rvHistroy field, and unbind
 * nulls it again. The one-argument constructor searches from the window's decor view, so it only
 * works once the content view is set.
 */
package com.eltalin.xys.module.wolfkill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

/**
 * Binds the history list. unbind releases it again.
 */
public class WolfKillPlayHistoryListActivity_ViewBinding implements Unbinder {
  private WolfKillPlayHistoryListActivity target;

  @UiThread
  public WolfKillPlayHistoryListActivity_ViewBinding(WolfKillPlayHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolfKillPlayHistoryListActivity_ViewBinding(WolfKillPlayHistoryListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when rv_history is missing or is not a RecyclerView.
    target.rvHistroy = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistroy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WolfKillPlayHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.rvHistroy = null;
  }
}
