/*
 * Around-closure that FragmentInjection runs for the fragment's constructor body; it reads the
 * fragment and join point from the state array it was built with and ignores run's own argument.
 */
package com.calnonex.dailycalcium.ui.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LanguageSelectionFragmentInitClosure extends AroundClosure {
    public LanguageSelectionFragmentInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LanguageSelectionFragment.initAroundBody((LanguageSelectionFragment) state[0],(JoinPoint)state[1]);
        return null;
    }
}
