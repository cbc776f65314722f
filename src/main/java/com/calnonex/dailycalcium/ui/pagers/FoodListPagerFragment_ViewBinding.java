/*
 * Butter Knife binding for FoodListPagerFragment: the constructor looks up the recycler view by ID
 * and stores it in the fragment's field, and unbind clears it again.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class FoodListPagerFragment_ViewBinding implements Unbinder {
	private FoodListPagerFragment target;

	@UiThread
	public FoodListPagerFragment_ViewBinding(FoodListPagerFragment target, View source) {
		this.target = target;

		target.mFoodListRecycleView = Utils.findRequiredViewAsType(source, R.id.food_list_recycler_view, "field 'mFoodListRecycleView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FoodListPagerFragment target = this.target;
		// Guards against a second unbind after target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFoodListRecycleView = null;
	}
}
