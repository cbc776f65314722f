package com.calnonex.dailycalcium;

import android.os.Looper;

import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.EventThread;
import com.calnonex.dailycalcium.libs.event.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Event bus: subscribers with 0 and 1 parameters, unregister, mustTrigger and delayed runs. */
public class EventTest extends AppTest {

    public static class Sub {
        final List<Object> got = new ArrayList<>();

        @Subscribe("E0")
        public void none() {
            got.add("none");
        }

        @Subscribe("E1")
        public void one(Object payload) {
            got.add(payload);
        }

        @Subscribe(value = "EM", mustTrigger = true)
        public void must(Object payload) {
            got.add(payload);
        }
    }

    /** trigger reaches the 0-parameter method and passes the payload to the 1-parameter one; nothing after unregister. */
    @Test
    public void triggerAndUnregister() {
        Sub s = new Sub();
        Event.register(s);
        idle();
        Event.trigger("E0");
        Event.trigger("E1", "milk");
        Event.trigger("NOBODY", 1);
        idle();
        assertEquals(List.of("none", "milk"), s.got);
        Event.unregister(s);
        Event.trigger("E0");
        Event.trigger("E1", 2);
        idle();
        assertEquals(2, s.got.size());
    }

    /** With mustTrigger an event sent before the observer is subscribed is delivered once it is. */
    @Test
    public void mustTrigger() {
        Sub s = new Sub();
        Event.register(s);
        Event.trigger("E1", "lost");
        Event.trigger("EM", "kept");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("kept"), s.got);
    }

    /** runOnDelay runs its callback later, and run its progress and done callbacks, each on the thread asked for. */
    @Test
    public void runOnDelay() {
        List<Boolean> onMain = new ArrayList<>();
        Event.runOnDelay(20, EventThread.MAIN_THREAD, () -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        assertTrue(onMain.isEmpty());
        waitFor(() -> !onMain.isEmpty());
        Event.run(EventThread.MAIN_THREAD, () -> onMain.add(Looper.myLooper() == Looper.getMainLooper()),
                EventThread.MAIN_THREAD, () -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        waitFor(() -> onMain.size() == 3);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, true, true), onMain);
    }
}
