/*
 * Connects LoginActivity's ButterKnife-annotated fields and click methods to the views in its
 * layout, and undoes all of it in unbind. The constructor looks up each required view under
 * source, assigns it to the activity field, and attaches a DebouncingOnClickListener that calls
 * the matching activity method. Each view that gets a listener is also kept in a view… field here,
 * so unbind can remove the listener later even after the activity's fields are nulled.
 */
package com.eltalin.xys.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.xys.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131690168;

  private View view2131690169;

  private View view2131690170;

  private View view2131690171;

  private View view2131690172;

  private View view2131692113;

  private View view2131692114;

  private View view2131692115;

  private View view2131690166;

  private View view2131690167;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view fails with a message
    // that points at what needed it. DebouncingOnClickListener drops a click that arrives too soon
    // after another, so a rapid double tap runs the target method once.
    view = Utils.findRequiredView(source, R.id.tv_phone_national_code, "field 'tvPhoneNationalCode' and method 'onPhoneNationalCodeClick'");
    target.tvPhoneNationalCode = Utils.castView(view, R.id.tv_phone_national_code, "field 'tvPhoneNationalCode'", TextView.class);
    view2131690168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNationalCodeClick();
      }
    });
    // Views that only fill a field and take no click handler are looked up and cast in one step,
    // and are not stored here.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.login_input_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.login_input_password, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_can_not_see, "field 'imgCanNotSee' and method 'onCanNotSeeClick'");
    target.imgCanNotSee = Utils.castView(view, R.id.login_can_not_see, "field 'imgCanNotSee'", ImageView.class);
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanNotSeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131690170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tvFastLogin' and method 'onFastLoginClick'");
    target.tvFastLogin = Utils.castView(view, R.id.tv_fast_login, "field 'tvFastLogin'", TextView.class);
    view2131690171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onForgetPasswordClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131690172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'imgQQ' and method 'onQQLoginClick'");
    target.imgQQ = Utils.castView(view, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    view2131692113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imWechat' and method 'onWechatClick'");
    target.imWechat = Utils.castView(view, R.id.img_wechat, "field 'imWechat'", ImageView.class);
    view2131692114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgressment' and method 'onAgreementClick'");
    target.tvAgressment = Utils.castView(view, R.id.tv_agreement, "field 'tvAgressment'", TextView.class);
    view2131692115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
    target.llytThirdPardLogin = Utils.findRequiredViewAsType(source, R.id.llyt_thirdpart_login, "field 'llytThirdPardLogin'", LinearLayout.class);
    // back_login_in and tv_register have click methods but no activity field, so only the listener
    // and this class's own view reference are set.
    view = Utils.findRequiredView(source, R.id.back_login_in, "method 'backPressed'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'goRegister'");
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNationalCode = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.imgCanNotSee = null;
    target.btnLogin = null;
    target.tvFastLogin = null;
    target.tvForgetPassword = null;
    target.imgQQ = null;
    target.imWechat = null;
    target.tvAgressment = null;
    target.llytThirdPardLogin = null;

    view2131690168.setOnClickListener(null);
    view2131690168 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690170.setOnClickListener(null);
    view2131690170 = null;
    view2131690171.setOnClickListener(null);
    view2131690171 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;
    view2131692113.setOnClickListener(null);
    view2131692113 = null;
    view2131692114.setOnClickListener(null);
    view2131692114 = null;
    view2131692115.setOnClickListener(null);
    view2131692115 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
  }
}
