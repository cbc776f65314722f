package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity and join point; run passes them to init$_aroundBody0 when the aspect
 * proceeds.
 */
public class GettingStartedActivity$AjcClosure1 extends AroundClosure {
  public GettingStartedActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    GettingStartedActivity.init$_aroundBody0((GettingStartedActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
