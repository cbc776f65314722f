// Stand-in for FragmentRigger's fragment aspect (library not served here).
package com.jkb.fragment.rigger.aop;

import org.aspectj.lang.ProceedingJoinPoint;

/** Around advice for the woven fragment constructors. */
public class FragmentInjection {
    private static final FragmentInjection INSTANCE = new FragmentInjection();

    public static FragmentInjection aspectOf() {
        return INSTANCE;
    }

    public void constructProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.proceed();
    }
}
