/*
 * Stores the ranking RecyclerView in the activity and wires a tap on the back image to the
 * activity's back method. Each lookup throws IllegalStateException when its id is missing or has
 * another view type. The one-argument constructor searches the window's decor view, so the content
 * view must be set first.
 */
package com.eltalin.xys.module.wolfkill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

/**
 * Binds the ranking list and the back-button click. unbind releases them again.
 */
public class WolfRankingActivity_ViewBinding implements Unbinder {
  private WolfRankingActivity target;

  /**
   * Kept here because no other reference to the back view is made, and unbind needs it to remove
   * the listener.
   */
  private View viewImgBack;

  @UiThread
  public WolfRankingActivity_ViewBinding(WolfRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolfRankingActivity_ViewBinding(final WolfRankingActivity target, View source) {
    this.target = target;

    View view;
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_wewolf_result, "field 'rvResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The tapped view is dropped, since back takes no argument.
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
    WolfRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResult = null;

    // Removing the listener ends the view's hold on the captured activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
