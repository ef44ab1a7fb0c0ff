/*
 * Wires RegisterActivity to its layout. It finds each view by id under the activity's decor view,
 * stores the views in the activity's fields and attaches click listeners that call the matching
 * handler methods. Listeners are DebouncingOnClickListener, which ignores clicks that come too
 * quickly after one another. The views that carry listeners are also kept here so that unbind can
 * detach them; unbind then clears both the activity's fields and these references.
 */
package com.eltalin.xys.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The phone country code view, kept so unbind can remove its click listener.
   */
  private View view2131690168;

  private View view2131690835;

  private View view2131692113;

  private View view2131692114;

  private View view2131690166;

  private View view2131692115;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, the lookups search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The text passed in names the field and method, so a layout that lacks this id fails with a
    // message that says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_phone_national_code, "field 'tvPhoneNationalCode' and method 'onPhoneNationalCodeClick'");
    target.tvPhoneNationalCode = Utils.castView(view, R.id.tv_phone_national_code, "field 'tvPhoneNationalCode'", TextView.class);
    view2131690168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNationalCodeClick();
      }
    });
    // Only stored in a field, with no listener, so no reference to it is kept for unbind.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.login_input_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onSendCodeClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view2131690835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    target.llytThirdpart = Utils.findRequiredViewAsType(source, R.id.register_thirdpard, "field 'llytThirdpart'", LinearLayout.class);
    // The QQ and WeChat icons are bound only for their clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onQQLoginClick'");
    view2131692113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onWechatClick'");
    view2131692114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_login_in, "method 'backPressed'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onAgreementClick'");
    view2131692115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind on the same binding throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNationalCode = null;
    target.edtPhone = null;
    target.btnSendCode = null;
    target.llytThirdpart = null;

    // Listeners are removed so that the views no longer reference the activity through the
    // anonymous click handlers.
    view2131690168.setOnClickListener(null);
    view2131690168 = null;
    view2131690835.setOnClickListener(null);
    view2131690835 = null;
    view2131692113.setOnClickListener(null);
    view2131692113 = null;
    view2131692114.setOnClickListener(null);
    view2131692114 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131692115.setOnClickListener(null);
    view2131692115 = null;
  }
}
