/*
 * Binds the room screen: four views go into the activity's fields, and three header views each
 * forward a tap to the activity's onClick with the tapped view. The one-argument constructor looks
 * views up from the window's decor view, so the activity's content must be set first. A missing id
 * or a wrong view type throws IllegalStateException during construction. unbind clears the four
 * fields and removes the three listeners, and it may run only once.
 */
package com.eltalin.xys.module.wolfkill.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

/**
 * Binds the room's views and the clicks of its three header layouts. unbind releases them again.
 */
public class WolfKillRoomActivity_ViewBinding implements Unbinder {
  private WolfKillRoomActivity target;

  private View viewLayoutMinimize;

  private View viewLayoutExit;

  private View viewLayoutSetting;

  @UiThread
  public WolfKillRoomActivity_ViewBinding(WolfKillRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolfKillRoomActivity_ViewBinding(final WolfKillRoomActivity target, View source) {
    this.target = target;

    View view;
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", TextView.class);
    target.editSend = Utils.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    target.txtRoomNumber = Utils.findRequiredViewAsType(source, R.id.txt_room_number, "field 'txtRoomNumber'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_minimize, "method 'onClick'");
    viewLayoutMinimize = view;
    // All three listeners call the same onClick, which must branch on p0's id to tell minimize,
    // exit and setting apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit, "method 'onClick'");
    viewLayoutExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    viewLayoutSetting = view;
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
    WolfKillRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw at the check instead of
    // failing on the already cleared view fields.
    this.target = null;

    target.txtSend = null;
    target.editSend = null;
    target.txtRoomNumber = null;
    target.txtDay = null;

    // Removing each listener drops the view's hold on the captured activity.
    viewLayoutMinimize.setOnClickListener(null);
    viewLayoutMinimize = null;
    viewLayoutExit.setOnClickListener(null);
    viewLayoutExit = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
  }
}
