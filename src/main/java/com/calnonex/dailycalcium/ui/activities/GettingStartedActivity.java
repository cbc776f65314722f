/*
 * Hosts the onboarding flow in a fragment-rigger activity whose fragments go into
 * fragment_container. Construction and onDestroy each pass through the ActivityInjection aspect as
 * a join point plus closure. On init it applies the stored language choice to the shared Tokkor
 * flag, joins the event bus and starts SplashFragment on first creation only. Bus registration is
 * dropped once onDestroy reaches its body.
 */
package com.calnonex.dailycalcium.ui.activities;

import android.os.Bundle;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseActivity;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.fragments.SplashFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet(containerViewId = R.id.fragment_container)
public class GettingStartedActivity extends BaseActivity {
    // Join points used to route construction and onDestroy through the fragment-rigger aspect
    private static JoinPoint.StaticPart constructorStaticPart = null;
    private static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("GettingStartedActivity.java", GettingStartedActivity.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.activities.GettingStartedActivity", "", "",
                ""), 16);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.calnonex.dailycalcium.ui.activities.GettingStartedActivity",
                "", "", "", "void"), 40);
    }

    public GettingStartedActivity() {
        try {
            // Gives the aspect a join point for this construction and a closure carrying this and
            // that join point. Any throwable raised there leaves through rethrow unchanged.
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            ActivityInjection injection = ActivityInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new GettingStartedActivityInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Empty: the activity has no constructor logic of its own.
     */
    static final void initAroundBody(GettingStartedActivity activity, JoinPoint joinPoint) {}

    @Override
    protected int getContentView() {
        return R.layout.activity_getting_started;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        int storedLang = Language.getStoredLocaleInt(this);
        // A value of zero or below leaves the flag and storage untouched. Any positive value other
        // than 2 counts as English and is stored back as 1; for example, a stored 3 sets isBangla
        // false and stores 1.
        if(storedLang > 0){
            Tokkor.get().isBangla = storedLang == 2;
            Language.setStoredLocale(this, Tokkor.get().isBangla ? 2 : 1);
        }

        // Paired with unregister in onDestroyAroundBody. Without it, EVENT_BACK_PRESS never
        // reaches this activity.
        Event.register(this);

        // Starting the splash only on first creation keeps a recreated activity from pushing
        // another SplashFragment over the restored fragments.
        if (savedInstanceState == null) {
            Rigger.getRigger(this)
                    .startFragment(SplashFragment.newInstance());
        }
    }

    /**
     * Runs the base onDestroy first, then leaves the event bus.
     */
    static final void onDestroyAroundBody(GettingStartedActivity activity, JoinPoint joinPoint) {
        activity.superOnDestroy();
        Event.unregister(activity);
    }

    @Override
    protected void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            ActivityInjection injection = ActivityInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.onDestroyProcess(new GettingStartedActivityDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Subscribe("EVENT_BACK_PRESS")
    public void onRequestBackPress() {
        // Lets any code that triggers EVENT_BACK_PRESS drive the normal back handling.
        onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, so a checked Throwable passes through
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }

    /**
     * A static method cannot call super, so onDestroyAroundBody reaches the base onDestroy through
     * this instance method.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
