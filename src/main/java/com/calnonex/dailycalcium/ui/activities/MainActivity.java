/*
 * Hosts the main screen in a fragment-rigger activity that fills fragment_container, starting with
 * HomeFragment. Construction and onDestroy are each handed to the ActivityInjection aspect as a
 * join point and closure. The activity listens for EVENT_BACK_PRESS on the event bus between init
 * and destruction, so other code can request back navigation without a reference to it.
 */
package com.calnonex.dailycalcium.ui.activities;

import android.os.Bundle;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseActivity;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.fragments.HomeFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet(containerViewId = R.id.fragment_container)
public class MainActivity extends BaseActivity {
    // Join points used to route construction and onDestroy through the fragment-rigger aspect
    private static JoinPoint.StaticPart constructorStaticPart = null;
    private static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.activities.MainActivity", "", "", ""), 15);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.calnonex.dailycalcium.ui.activities.MainActivity", "", "",
                "", "void"), 32);
    }

    public MainActivity() {
        try {
            // Builds the join point for this construction and passes it, with a closure holding
            // this and the join point, to the aspect's constructProcess.
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            ActivityInjection injection = ActivityInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new MainActivityInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Empty: nothing runs as constructor logic beyond the aspect call.
     */
    static final void initAroundBody(MainActivity activity, JoinPoint joinPoint) {}

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Must stay paired with unregister in onDestroyAroundBody, or back-press events stop
        // arriving.
        Event.register(this);

        // HomeFragment is pushed only on first creation; on recreation the restored fragments stay
        // as they are instead of gaining a second home page.
        if (savedInstanceState == null) {
            Rigger.getRigger(this)
                    .startFragment(HomeFragment.newInstance());
        }
    }

    /**
     * The base onDestroy runs before the bus registration is removed.
     */
    static final void onDestroyAroundBody(MainActivity activity, JoinPoint joinPoint) {
        activity.superOnDestroy();
        Event.unregister(activity);
    }

    @Override
    protected void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            ActivityInjection injection = ActivityInjection.aspectOf();
            Object[] state = {this, joinPoint};
            // Mirrors the constructor, routing this onDestroy call through the aspect's
            // onDestroyProcess.
            injection.onDestroyProcess(new MainActivityDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Subscribe("EVENT_BACK_PRESS")
    public void onRequestBackPress() {
        // Lets a fragment or helper trigger EVENT_BACK_PRESS to get normal back handling here.
        onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as unchecked at the call site, so checked throwables from the aspect
        // rethrow as they are. Callers write throw rethrow(t) only to end the catch block.
        throw (T) thrown;
    }

    private void superOnDestroy() {
        // Gives the static onDestroyAroundBody a way to reach super.onDestroy, which static code
        // cannot call.
        super.onDestroy();
    }

}
