package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// runs the constructor body of DailyReportFragment for the injection aspect
public class DailyReportFragmentInitClosure extends AroundClosure {
	public DailyReportFragmentInitClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state[0] is the fragment and state[1] its join point, matching the constructor's array.
		DailyReportFragment.initAroundBody((DailyReportFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
