/*
 * Binds WolfKillPersonalActivity's annotated views and its back-button click, following
 * ButterKnife's generated binding pattern, and undoes both in unbind. The constructor looks up
 * each required view in the source view and assigns it to the activity's package-visible fields.
 * unbind clears those fields and may run only once.
 */
package com.eltalin.xys.module.wolfkill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

public class WolfKillPersonalActivity_ViewBinding implements Unbinder {
  private WolfKillPersonalActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewImgBack;

  @UiThread
  public WolfKillPersonalActivity_ViewBinding(WolfKillPersonalActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolfKillPersonalActivity_ViewBinding(final WolfKillPersonalActivity target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_chara_result, "field 'rvResult'", RecyclerView.class);
    target.txtWinCount = Utils.findRequiredViewAsType(source, R.id.txt_win_count, "field 'txtWinCount'", TextView.class);
    target.txtWinRate = Utils.findRequiredViewAsType(source, R.id.txt_win_rate, "field 'txtWinRate'", TextView.class);
    target.txtLose = Utils.findRequiredViewAsType(source, R.id.txt_lose, "field 'txtLose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WolfKillPersonalActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.rvResult = null;
    target.txtWinCount = null;
    target.txtWinRate = null;
    target.txtLose = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
