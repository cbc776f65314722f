package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// runs the constructor body of EnterPasswordFragment for the injection aspect
public class EnterPasswordFragmentInitClosure extends AroundClosure {
	public EnterPasswordFragmentInitClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state[0] is the fragment and state[1] its join point, in the constructor's order.
		EnterPasswordFragment.initAroundBody((EnterPasswordFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
