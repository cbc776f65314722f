package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity and join point; run calls onDestroyAroundBody, which does the actual
 * destroy work.
 */
public class GettingStartedActivityDestroyClosure extends AroundClosure {
  public GettingStartedActivityDestroyClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    GettingStartedActivity.onDestroyAroundBody((GettingStartedActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
