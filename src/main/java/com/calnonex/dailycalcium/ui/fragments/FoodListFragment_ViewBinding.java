/*
 * Assigns FoodListFragment's nine annotated view fields from its inflated layout and clears them
 * again on unbind. No click handlers are bound here, because the fragment attaches its own
 * listeners in init.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class FoodListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private FoodListFragment target;

  @UiThread
  public FoodListFragment_ViewBinding(FoodListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchBar'", EditText.class);
    target.searchResultView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'searchResultView'", RecyclerView.class);
    target.btnViewDailyReport = Utils.findRequiredViewAsType(source, R.id.btn_view_daily_report, "field 'btnViewDailyReport'", Button.class);
    // bottomBar is declared as a plain View, so it needs no typed lookup.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.btnClearText = Utils.findRequiredViewAsType(source, R.id.btn_clear_text, "field 'btnClearText'", TextView.class);
    target.btnClearImg = Utils.findRequiredViewAsType(source, R.id.btn_clear_img, "field 'btnClearImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodListFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the fragment's references to views from the destroyed layout.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnBack = null;
    target.searchBar = null;
    target.searchResultView = null;
    target.btnViewDailyReport = null;
    target.bottomBar = null;
    target.btnClearText = null;
    target.btnClearImg = null;
  }
}
