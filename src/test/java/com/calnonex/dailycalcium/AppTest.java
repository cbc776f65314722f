/*
 * Shared setup and helpers for Robolectric screen tests. Before each test the singletons are reset
 * by reflection. If no api.url was given, a local server starts on a port the system picks and its
 * URL is published as a system property; after the test the server stops and the property is
 * removed. The helpers drive the main looper, find the visible fragment or dialog, and type or
 * click by view id, with every click followed by idle.
 */
package com.calnonex.dailycalcium;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnonex.dailycalcium.base.BasePresenter;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: a fresh API server stand-in on a free port with api.url pointed at it
 * (unless the run was given an api.url, as the README's start command is), and the app's
 * singletons cleared, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String GIVEN_URL = System.getProperty("api.url");
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // getDeclaredField throws NoSuchFieldException when a class has no field of exactly this
        // name, which fails the setup.
        for (Class<?> c : new Class<?>[]{Tokkor.class, Event.class, BasePresenter.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        if (GIVEN_URL == null) {
            // Port 0 lets the system choose a free port, which is then read back from the server's
            // address.
            server = ApiServer.start(0);
            System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/");
        }
    }

    @After
    public void stopServer() {
        // The server is stopped, and api.url cleared, only when this class started it, so a given
        // URL stays in place for later tests.
        if (server != null) {
            server.stop(0);
            System.clearProperty("api.url");
        }
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting background work (network, timers) finish. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds with a 10 ms sleep each, roughly five seconds plus looper time, before
        // the final check fails with "timed out".
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        // Returns after one main-looper pass. The five 20 ms pauses after it give background
        // threads time to post results, which each following pass then runs.
        waitFor(() -> true);
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The visible fragment on top of the activity's container. */
    protected static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the last-added fragment backward, so the newest visible one wins; the result
        // is null if none is visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) return fragments.get(i);
        }
        return null;
    }

    protected static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a MaterialDialog that is still showing counts; a dismissed or plain dialog gives
        // null.
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    protected static String dialogText() {
        MaterialDialog d = dialog();
        return d == null ? null : d.getContentView().getText().toString();
    }

    protected static void clickDialog(DialogAction action) {
        dialog().getActionButton(action).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
