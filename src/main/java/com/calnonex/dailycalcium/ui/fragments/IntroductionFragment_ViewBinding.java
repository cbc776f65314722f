/*
 * Binds IntroductionFragment's pager, dots indicator, get-started label and next button from
 * source, and nulls them on unbind; no listeners are attached here, since the fragment wires its
 * own in init. A second unbind throws.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.ui.custom.StopableViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested type, such as a
    // pager that is not a StopableViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.intro_view_pager, "field 'mViewPager'", StopableViewPager.class);
    target.mDotsIndicator = Utils.findRequiredViewAsType(source, R.id.worm_dots_indicator, "field 'mDotsIndicator'", DotsIndicator.class);
    target.mTextGetStarted = Utils.findRequiredViewAsType(source, R.id.txt_get_started, "field 'mTextGetStarted'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mDotsIndicator = null;
    target.mTextGetStarted = null;
    target.mBtnNext = null;
  }
}
