/*
 * Wires SetPasswrodActivity to its layout. It looks up the password field, the complete button and
 * the eye icon by id, stores them in the activity's fields and attaches debounced click listeners
 * to the button, the eye and the back view. The views that carry listeners are kept here so unbind
 * can detach them, and unbind clears everything it set. A second unbind throws.
 */
package com.eltalin.xys.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

public class SetPasswrodActivity_ViewBinding implements Unbinder {
  private SetPasswrodActivity target;

  private View view2131690923;

  private View view2131690169;

  private View view2131690166;

  @UiThread
  public SetPasswrodActivity_ViewBinding(SetPasswrodActivity target) {
    // With no root given, the lookups use the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswrodActivity_ViewBinding(final SetPasswrodActivity target, View source) {
    this.target = target;

    View view;
    // The password field gets no listener, so only the activity's field refers to it.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.login_input_password, "field 'edtPassword'", EditText.class);
    // A missing id fails with this text, which names both the field and the click method bound to
    // the view.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'btnCompleteClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131690923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCompleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_can_not_see, "field 'imgCanNotSee' and method 'onCanNotSeeClick'");
    target.imgCanNotSee = Utils.castView(view, R.id.login_can_not_see, "field 'imgCanNotSee'", ImageView.class);
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanNotSeeClick();
      }
    });
    // The back view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back_login_in, "method 'onBackClicked'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswrodActivity target = this.target;
    // Clearing the target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.btnComplete = null;
    target.imgCanNotSee = null;

    // Listeners are removed so the views stop holding the activity through the click handlers.
    view2131690923.setOnClickListener(null);
    view2131690923 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
  }
}
