package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$AjcClosure1 extends AroundClosure {
	public HomeFragment$AjcClosure1(Object[] state) {
		super(state);
	}

	/**
	 * state[0] is the fragment and state[1] its join point, as packed by the constructor.
	 */
	public Object run(Object[] parms) {
		Object[] state = this.state;
		HomeFragment.initBody((HomeFragment)state[0], (JoinPoint)state[1]);
		return null;
	}
}
