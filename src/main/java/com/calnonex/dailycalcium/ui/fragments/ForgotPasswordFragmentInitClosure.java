/*
 * Runs ForgotPasswordFragment.initAroundBody on the fragment and join point held in state, in that
 * order, ignoring run's args.
 */
package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgotPasswordFragmentInitClosure extends AroundClosure {
	public ForgotPasswordFragmentInitClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ForgotPasswordFragment.initAroundBody((ForgotPasswordFragment)state[0], (JoinPoint)state[1]);
		return null;
	}
}
