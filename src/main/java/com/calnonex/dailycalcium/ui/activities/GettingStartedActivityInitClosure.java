package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity and join point; run passes them to initAroundBody when the aspect
 * proceeds.
 */
public class GettingStartedActivityInitClosure extends AroundClosure {
  public GettingStartedActivityInitClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    GettingStartedActivity.initAroundBody((GettingStartedActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
