package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the activity and join point so the aspect can run init$_aroundBody0.
 */
public class MainActivity$AjcClosure1 extends AroundClosure {
  public MainActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MainActivity.init$_aroundBody0((MainActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
