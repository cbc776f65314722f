/*
 * Connects RegistrationFragment's form fields and two click handlers to views in the inflated
 * layout, and undoes it all in unbind. The constructor fills the target's public fields and keeps
 * the two clickable views so unbind can detach their listeners. unbind drops the target reference
 * first, and that is what makes a second call throw.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

/**
 * Binds the registration fields, the register button and the "log in here" text. unbind may run
 * once.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  private View viewRegister;

  private View viewLogInHere;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these fields fails here rather than at first use.
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'mFullName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'mLocation'", EditText.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mGender'", RadioGroup.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    viewRegister = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // a quick double tap on register sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_in_here, "method 'onClickLogInHere'");
    viewLogInHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogInHere();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullName = null;
    target.mPassword = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mLocation = null;
    target.mGender = null;
    target.mAge = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogInHere.setOnClickListener(null);
    viewLogInHere = null;
  }
}
