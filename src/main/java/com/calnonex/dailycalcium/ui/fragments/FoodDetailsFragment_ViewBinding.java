/*
 * Connects FoodDetailsFragment's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each required view, assigns it to the fragment and attaches debounced
 * listeners that call onClickAdd, onClickPlus and onClickMinus. unbind undoes all of this once,
 * clearing the fragment fields and the listeners.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class FoodDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; set to null by unbind, which marks the binding as cleared.
   */
  private FoodDetailsFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View viewAdd;

  private View viewPlus;

  private View viewMinus;

  @UiThread
  public FoodDetailsFragment_ViewBinding(final FoodDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.imgFood = Utils.findRequiredViewAsType(source, R.id.img_food, "field 'imgFood'", ImageView.class);
    target.foodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'foodName'", TextView.class);
    target.foodInfo = Utils.findRequiredViewAsType(source, R.id.txt_food_info, "field 'foodInfo'", TextView.class);
    target.amountOfCalcium = Utils.findRequiredViewAsType(source, R.id.txt_amount_of_calcium, "field 'amountOfCalcium'", TextView.class);
    target.amountOfQuantity = Utils.findRequiredViewAsType(source, R.id.txt_amount_of_quantity, "field 'amountOfQuantity'", TextView.class);
    target.intakeAmount = Utils.findRequiredViewAsType(source, R.id.intake_amount, "field 'intakeAmount'", TextView.class);
    // The add button is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickAdd'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewAdd = view;
    // The debouncing listener passes clicks on to the fragment's add handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    // Plus and minus have no fields, only click handlers, so the views are kept only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_plus, "method 'onClickPlus'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "method 'onClickMinus'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailsFragment target = this.target;
    // A second call to unbind throws, because the target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFood = null;
    target.foodName = null;
    target.foodInfo = null;
    target.amountOfCalcium = null;
    target.amountOfQuantity = null;
    target.intakeAmount = null;
    target.btnAdd = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer to the
    // fragment.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
  }
}
