package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity and join point; run calls onDestroy_aroundBody2, which does the actual
 * destroy work.
 */
public class GettingStartedActivity$AjcClosure3 extends AroundClosure {
  public GettingStartedActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    GettingStartedActivity.onDestroy_aroundBody2((GettingStartedActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
