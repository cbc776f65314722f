/*
 * Binds LoginFragment's form views from an inflated layout and routes its three clickable views to
 * the fragment's handlers; unbind reverses this. Each view is found by id and stored on the
 * fragment's public fields, and the clickable views are kept so their listeners can be detached
 * later.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewForgotPassword;

  private View viewLogin;

  private View viewSignUpHere;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'mForgotPassword' and method 'onClickForgotPassword'");
    target.mForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'mForgotPassword'", TextView.class);
    viewForgotPassword = view;
    // The debouncing listener ignores a tap that comes too soon after another, so one quick double
    // tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgBottom'", ImageView.class);
    // btn_login and txt_sign_up_here have no fields; their views are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sign_up_here, "method 'onClickSignUpHere'");
    viewSignUpHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUpHere();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mForgotPassword = null;
    target.imgBottom = null;

    // Removes the listeners so the views stop calling into the fragment after unbind.
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSignUpHere.setOnClickListener(null);
    viewSignUpHere = null;
  }
}
