package com.calnonex.dailycalcium.ui.pagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

/**
 * Binds img_3 to imgBottom; it is required, so a layout without it throws at bind time. unbind may
 * run only once.
 */
public class IntroPagerFragment_ViewBinding implements Unbinder {
	private IntroPagerFragment target;

	@UiThread
	public IntroPagerFragment_ViewBinding(IntroPagerFragment target, View source) {
		this.target = target;

		target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgBottom'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		IntroPagerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBottom = null;
	}
}
