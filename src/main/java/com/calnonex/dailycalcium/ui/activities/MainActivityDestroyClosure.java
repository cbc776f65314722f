package com.calnonex.dailycalcium.ui.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the activity and join point so the aspect can run onDestroyAroundBody.
 */
public class MainActivityDestroyClosure extends AroundClosure {
  public MainActivityDestroyClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    MainActivity.onDestroyAroundBody((MainActivity)state[0],(JoinPoint)state[1] );
    return null;
  }
}
