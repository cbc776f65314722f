// Stand-in for FragmentRigger's Rigger (library not served here): a fragment stack in the
// container named by the nearest @Puppet(containerViewId), driven by the support FragmentManager.
package com.jkb.fragment.rigger.rigger;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jkb.fragment.rigger.annotation.Puppet;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rigger {
    // One per container host (in this app: per activity), dropped by ActivityInjection.onDestroyProcess
    private static final Map<Object, Rigger> RIGGERS = new HashMap<>();

    private final Object mHost;
    private final int mContainerId;

    private Rigger(Object host) {
        mHost = host;
        mContainerId = containerOf(host);
    }

    /** The rigger of the nearest container: the fragment, its parent fragments, then the activity. */
    public static Rigger getRigger(Object activityOrFragment) {
        Object host = activityOrFragment;
        while (host instanceof Fragment && containerOf(host) == 0) {
            Fragment fragment = (Fragment) host;
            host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        }
        if (host == null) throw new IllegalStateException(activityOrFragment + " is not attached");
        Rigger rigger = RIGGERS.get(host);
        if (rigger == null) {
            rigger = new Rigger(host);
            RIGGERS.put(host, rigger);
        }
        return rigger;
    }

    /** Forgets the rigger of a destroyed host. */
    public static void remove(Object host) {
        RIGGERS.remove(host);
    }

    private static int containerOf(Object host) {
        Puppet puppet = host == null ? null : host.getClass().getAnnotation(Puppet.class);
        return puppet == null ? 0 : puppet.containerViewId();
    }

    /** Adds the fragment over the current top (hidden, with a back-stack entry); the first is the root. */
    public void startFragment(Fragment fragment) {
        FragmentManager manager = manager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment top = top(manager);
        if (top != null) transaction.hide(top).addToBackStack(null);
        transaction.add(mContainerId, fragment).commit();
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // Started from inside a transaction (e.g. a fragment's init): that run picks it up.
        }
    }

    /** Asks the top fragment's onRiggerBackPressed, else pops it, else finishes the activity. */
    public void onBackPressed() {
        FragmentManager manager = manager();
        Fragment top = top(manager);
        if (top != null && handlesBack(top)) return;
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        } else {
            Activity activity = mHost instanceof Activity ? (Activity) mHost : ((Fragment) mHost).getActivity();
            activity.finish();
        }
    }

    private FragmentManager manager() {
        return mHost instanceof FragmentActivity ? ((FragmentActivity) mHost).getSupportFragmentManager()
                : ((Fragment) mHost).getChildFragmentManager();
    }

    // The last added fragment still in the container
    private Fragment top(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getId() == mContainerId) return fragments.get(i);
        }
        return null;
    }

    // Only a method the fragment's own class declares counts
    private static boolean handlesBack(Fragment fragment) {
        try {
            Method method = fragment.getClass().getDeclaredMethod("onRiggerBackPressed");
            return (Boolean) method.invoke(fragment);
        } catch (NoSuchMethodException e) {
            return false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
