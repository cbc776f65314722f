package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the activity and join point so the aspect can run onDestroy_aroundBody2.
 */
public class MainActivity$AjcClosure3 extends AroundClosure {
  public MainActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MainActivity.onDestroy_aroundBody2((MainActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
