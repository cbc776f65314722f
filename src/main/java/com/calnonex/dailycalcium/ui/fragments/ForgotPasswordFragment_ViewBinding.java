/*
 * Binds ForgotPasswordFragment's views: the constructor finds the email field and the two
 * clickable views in source, keeping the clickables so unbind can detach their listeners. Clicks
 * reach onClickSend and onClickAlreadyHaveCode through debounced listeners. unbind may run once; a
 * second call throws.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View viewSend;

  private View viewAlreadyHaveCode;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source or the view has the wrong
    // type.
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_already_have_code, "method 'onClickAlreadyHaveCode'");
    viewAlreadyHaveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlreadyHaveCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewAlreadyHaveCode.setOnClickListener(null);
    viewAlreadyHaveCode = null;
  }
}
