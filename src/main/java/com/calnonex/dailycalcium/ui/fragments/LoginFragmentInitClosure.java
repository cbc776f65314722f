/*
 * Around-closure through which FragmentInjection runs LoginFragment's constructor body, using the
 * fragment and join point held in its state array.
 */
package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragmentInitClosure extends AroundClosure {
    public LoginFragmentInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LoginFragment.initAroundBody((LoginFragment) state[0],(JoinPoint)state[1]);
        return null;
    }
}
