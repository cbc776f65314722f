package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// runs the constructor body of AboutFragment for the injection aspect
public class AboutFragmentInitClosure extends AroundClosure {
	public AboutFragmentInitClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state[0] is the fragment and state[1] its join point, the order the constructor builds.
		AboutFragment.initAroundBody((AboutFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
