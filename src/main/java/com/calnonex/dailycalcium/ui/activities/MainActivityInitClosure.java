package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the activity and join point so the aspect can run initAroundBody.
 */
public class MainActivityInitClosure extends AroundClosure {
  public MainActivityInitClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    MainActivity.initAroundBody((MainActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
