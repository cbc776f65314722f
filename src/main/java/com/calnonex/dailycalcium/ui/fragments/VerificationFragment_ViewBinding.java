/*
 * Butter Knife binding for VerificationFragment: the constructor fills the code field and wires
 * the verify button to onClickVerify, and unbind undoes both so the views stop pointing at the
 * fragment.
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

public class VerificationFragment_ViewBinding implements Unbinder {
	private VerificationFragment target;

	private View viewVerify;

	@UiThread
	public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
		this.target = target;

		View view;
		target.verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'verificationCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onClickVerify'");
		viewVerify = view;
		// Debouncing drops taps that arrive in quick succession, so one tap sends a single verify
		// request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickVerify();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VerificationFragment target = this.target;
		// A second unbind fails here because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.verificationCode = null;

		viewVerify.setOnClickListener(null);
		viewVerify = null;
	}
}
