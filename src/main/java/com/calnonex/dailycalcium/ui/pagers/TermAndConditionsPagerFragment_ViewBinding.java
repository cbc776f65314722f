/*
 * Fills the terms fragment's check box field from the layout and clears it again. The lookup
 * throws when cb_agree_term is absent or is not a CheckBox.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnonex.dailycalcium.R;

/**
 * Binds the agree check box; unbind may run only once.
 */
public class TermAndConditionsPagerFragment_ViewBinding implements Unbinder {
	private TermAndConditionsPagerFragment target;

	@UiThread
	public TermAndConditionsPagerFragment_ViewBinding(TermAndConditionsPagerFragment target, View source) {
		this.target = target;

		target.mAgreeTerm = Utils.findRequiredViewAsType(source, R.id.cb_agree_term, "field 'mAgreeTerm'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TermAndConditionsPagerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the field, so a second unbind hits the check above.
		this.target = null;

		target.mAgreeTerm = null;
	}
}
