/*
 * Binds LanguageSelectionFragment's views from an inflated layout, wires its three buttons to the
 * fragment's click handlers, and undoes all of this in unbind. The constructor looks up each view
 * by id and stores it on the fragment's public fields. It also keeps the clickable views so that
 * unbind can detach their listeners.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class LanguageSelectionFragment_ViewBinding implements Unbinder {
  private LanguageSelectionFragment target;

  private View viewBangla;

  private View viewEnglish;

  private View viewProceed;

  @UiThread
  public LanguageSelectionFragment_ViewBinding(final LanguageSelectionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing, so a layout
    // lacking any of these ids breaks binding at once.
    view = Utils.findRequiredView(source, R.id.btn_bangla, "field 'btnBangla' and method 'onClickBangla'");
    target.btnBangla = Utils.castView(view, R.id.btn_bangla, "field 'btnBangla'", LinearLayout.class);
    viewBangla = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a quick double
    // tap makes one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBangla();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_english, "field 'btnEnglish' and method 'onClickEnglish'");
    target.btnEnglish = Utils.castView(view, R.id.btn_english, "field 'btnEnglish'", LinearLayout.class);
    viewEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnglish();
      }
    });
    target.txtBangla = Utils.findRequiredViewAsType(source, R.id.txt_bangla, "field 'txtBangla'", TextView.class);
    target.txtEnglish = Utils.findRequiredViewAsType(source, R.id.txt_english, "field 'txtEnglish'", TextView.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgBottom'", ImageView.class);
    // btn_next has no field on the fragment; its view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickProceed'");
    viewProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectionFragment target = this.target;
    // A second unbind throws; target is nulled first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBangla = null;
    target.btnEnglish = null;
    target.txtBangla = null;
    target.txtEnglish = null;
    target.imgBottom = null;

    // Detaches the listeners so these views no longer call back into the fragment.
    viewBangla.setOnClickListener(null);
    viewBangla = null;
    viewEnglish.setOnClickListener(null);
    viewEnglish = null;
    viewProceed.setOnClickListener(null);
    viewProceed = null;
  }
}
