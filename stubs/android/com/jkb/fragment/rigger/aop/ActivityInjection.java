// Stand-in for FragmentRigger's activity aspect (library not served here).
package com.jkb.fragment.rigger.aop;

import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.ProceedingJoinPoint;

/** Around advice for the woven activity constructor and onDestroy. */
public class ActivityInjection {
    private static final ActivityInjection INSTANCE = new ActivityInjection();

    public static ActivityInjection aspectOf() {
        return INSTANCE;
    }

    public void constructProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.proceed();
    }

    /** Runs the woven onDestroy body, then forgets the activity's Rigger. */
    public void onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.proceed();
        Rigger.remove(joinPoint.getTarget());
    }
}
