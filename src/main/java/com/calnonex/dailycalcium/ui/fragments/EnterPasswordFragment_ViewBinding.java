/*
 * Binds the two password fields of an EnterPasswordFragment and routes taps on btn_reset to
 * onClickReset, then undoes both on unbind. Each required lookup throws if its id is missing from
 * the layout. The reset button is kept in viewReset so its listener can be removed later.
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

public class EnterPasswordFragment_ViewBinding implements Unbinder {
  private EnterPasswordFragment target;

  private View viewReset;

  @UiThread
  public EnterPasswordFragment_ViewBinding(final EnterPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickReset'");
    viewReset = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not run onClickReset
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPasswordFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.confirmPassword = null;

    // Removing the listener means the button no longer holds a reference to the fragment.
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
