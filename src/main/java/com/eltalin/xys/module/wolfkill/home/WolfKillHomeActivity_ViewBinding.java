/*
 * Connects the game home screen's layout to its activity: eight views are stored in the activity's
 * fields, and eight more get click listeners that call the activity's methods. The one-argument
 * constructor searches the activity's window, so the content view must already be set. Every
 * lookup throws IllegalStateException when an id is missing or has the wrong view type. Six of the
 * clickable views call the same onClick with the tapped view, so the activity has to tell them
 * apart itself. unbind undoes both halves and may run only once.
 */
package com.eltalin.xys.module.wolfkill.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the home screen's views and the clicks of its entries. unbind releases them again.
 */
public class WolfKillHomeActivity_ViewBinding implements Unbinder {
  private WolfKillHomeActivity target;

  /**
   * The clickable views get no field in the activity, so only these references let unbind reach
   * their listeners.
   */
  private View viewImgRecharge;

  private View viewLayoutInfo;

  private View viewImgBack;

  private View viewLayoutCreateRoom;

  private View viewLayoutNormalGame;

  private View viewLayoutRanking;

  private View viewLayoutSearchRoom;

  private View viewLayoutUserGuide;

  @UiThread
  public WolfKillHomeActivity_ViewBinding(WolfKillHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolfKillHomeActivity_ViewBinding(final WolfKillHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rvSayu = Utils.findRequiredViewAsType(source, R.id.rv_sayu, "field 'rvSayu'", RecyclerView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'txtId'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'txtLevel'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.activity_wolf_kill_home, "field 'layoutMain'", RelativeLayout.class);
    // recharge and goPersonalInfo take no argument, so the tapped view is dropped.
    // DebouncingOnClickListener ignores a further tap that arrives in the same main-thread turn,
    // even one on another bound view.
    view = Utils.findRequiredView(source, R.id.img_recharge, "method 'recharge'");
    viewImgRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'goPersonalInfo'");
    viewLayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonalInfo();
      }
    });
    // p0 is the tapped view, so onClick can branch on its id. For example, a tap on layout_ranking
    // arrives as onClick(the view with id R.id.layout_ranking).
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_create_room, "method 'onClick'");
    viewLayoutCreateRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_normal_game, "method 'onClick'");
    viewLayoutNormalGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ranking, "method 'onClick'");
    viewLayoutRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_room, "method 'onClick'");
    viewLayoutSearchRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_guide, "method 'onClick'");
    viewLayoutUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WolfKillHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind stops at the check above before it reaches the
    // already nulled view references.
    this.target = null;

    target.rvSayu = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtId = null;
    target.txtAge = null;
    target.txtLevel = null;
    target.txtMoney = null;
    target.layoutMain = null;

    // Each anonymous listener holds the final target, so removing the listener from its view ends
    // the view's reference to the activity. Nulling the field then drops the binding's own
    // reference.
    viewImgRecharge.setOnClickListener(null);
    viewImgRecharge = null;
    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLayoutCreateRoom.setOnClickListener(null);
    viewLayoutCreateRoom = null;
    viewLayoutNormalGame.setOnClickListener(null);
    viewLayoutNormalGame = null;
    viewLayoutRanking.setOnClickListener(null);
    viewLayoutRanking = null;
    viewLayoutSearchRoom.setOnClickListener(null);
    viewLayoutSearchRoom = null;
    viewLayoutUserGuide.setOnClickListener(null);
    viewLayoutUserGuide = null;
  }
}
