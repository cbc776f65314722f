/*
 * Fills the nine public view fields of a DailyReportFragment from its inflated layout and sets
 * them back to null on unbind. Each lookup throws if its id is missing or the view is not of the
 * given class. The layout must therefore contain every id used here, and the quoted field names
 * only appear in those error messages.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.calnonex.dailycalcium.R;

public class DailyReportFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so it also records that unbinding has already happened.
   */
  private DailyReportFragment target;

  @UiThread
  public DailyReportFragment_ViewBinding(DailyReportFragment target, View source) {
    this.target = target;

    target.txtPerformanceMessage = Utils.findRequiredViewAsType(source, R.id.txt_performance_message, "field 'txtPerformanceMessage'", TextView.class);
    target.txtPerformanceFact = Utils.findRequiredViewAsType(source, R.id.txt_performance_fact, "field 'txtPerformanceFact'", TextView.class);
    target.mCurrentIntakeAmount = Utils.findRequiredViewAsType(source, R.id.txt_current_intake_amount, "field 'mCurrentIntakeAmount'", TextView.class);
    target.mAdditionalCalciumAmount = Utils.findRequiredViewAsType(source, R.id.txt_additional_calcium_amount, "field 'mAdditionalCalciumAmount'", TextView.class);
    target.mTextAdditionCalcium = Utils.findRequiredViewAsType(source, R.id.txt_additional_calcium_need, "field 'mTextAdditionCalcium'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.selected_foods_recycler_view, "field 'mRecycleView'", RecyclerView.class);
    // The txt_required_calcium view goes to mUserCalcium, and initChart writes the user's intake
    // into it.
    target.mUserCalcium = Utils.findRequiredViewAsType(source, R.id.txt_required_calcium, "field 'mUserCalcium'", TextView.class);
    target.mCheckedOn = Utils.findRequiredViewAsType(source, R.id.txt_checked_on, "field 'mCheckedOn'", TextView.class);
    target.mDailyChart = Utils.findRequiredViewAsType(source, R.id.daily_chart, "field 'mDailyChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyReportFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, initChart would find null views, so no chart refresh may run once the bindings
    // are cleared.
    target.txtPerformanceMessage = null;
    target.txtPerformanceFact = null;
    target.mCurrentIntakeAmount = null;
    target.mAdditionalCalciumAmount = null;
    target.mTextAdditionCalcium = null;
    target.mRecycleView = null;
    target.mUserCalcium = null;
    target.mCheckedOn = null;
    target.mDailyChart = null;
  }
}
