/*
 * Butter Knife binding for GetStartPagerFragment: the constructor finds the top and bottom images
 * by ID and assigns them to the fragment, and unbind sets both back to null.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

public class GetStartPagerFragment_ViewBinding implements Unbinder {
	private GetStartPagerFragment target;

	@UiThread
	public GetStartPagerFragment_ViewBinding(GetStartPagerFragment target, View source) {
		this.target = target;

		target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_, "field 'imgTop'", ImageView.class);
		target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgBottom'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GetStartPagerFragment target = this.target;
		// A repeated unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgTop = null;
		target.imgBottom = null;
	}
}
