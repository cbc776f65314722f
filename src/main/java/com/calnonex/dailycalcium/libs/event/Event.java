/*
 * An annotation-driven event bus built on RxJava. register scans a target's declared methods for
 * @Subscribe and gives each one its own PublishSubject, subscribed on the annotation's schedulers
 * and stored in a table keyed by tag. trigger pushes a parameter to every bus under that tag, and
 * the subscription calls the method reflectively through a weak reference to the target.
 * unregister disposes and removes the target's buses and any whose target was garbage collected.
 * The run helpers schedule callbacks on chosen threads, with an optional delay.
 */
package com.calnonex.dailycalcium.libs.event;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class Event {

    /*---------- singleton instance ----------*/
    private static volatile Event sInstance;

    public static Event get() {
        if (sInstance == null) {
            synchronized (Event.class) {
                if (sInstance == null) {
                    // init runs before publishing to sInstance, so no thread can see an instance
                    // whose mBuses is still null.
                    Event event = new Event();
                    event.init();
                    sInstance = event;
                }
            }
        }
        return sInstance;
    }

    private Event() {
    }

    /*---------- initialize variables objects ----------*/
    private void init() {
        mBuses = new Hashtable<>();
    }

    /*---------- class variables declaration, initialize and setter-getter ----------*/
    private Hashtable<String, HashSet<Bus>> mBuses;

    /*---------- important methods ----------*/
    @SuppressLint("CheckResult")
    public static void runDelay(long delayMillis, final EventThread onProgress, final EventRunCallback onProgressCallback, final EventThread onDone, final EventRunCallback onDoneCallback) {
        // The timer fires once after the delay on the onProgress scheduler, where map runs the
        // progress callback; observeOn then moves the done callback to the onDone scheduler, so
        // the two callbacks run in that order on possibly different threads.
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS, EventThread.getScheduler(onProgress))
                .map(success -> {
                    if (onProgressCallback != null) {
                        onProgressCallback.run();
                    }
                    return success;
                })
                .take(1)
                .observeOn(EventThread.getScheduler(onDone))
                .subscribeOn(EventThread.getScheduler(onProgress))
                .subscribe(success -> {
                    if (onDoneCallback != null) {
                        onDoneCallback.run();
                    }
                })
        ;
    }

    public static void run(final EventThread onProgress, final EventRunCallback onProgressCallback, final EventThread onDone, final EventRunCallback onDoneCallback) {
        // A zero delay still goes through the timer, so the callbacks run asynchronously and not
        // inside this call.
        runDelay(0, onProgress, onProgressCallback, onDone, onDoneCallback);
    }

    @SuppressLint("CheckResult")
    public static void runOnDelay(long delayMillis, final EventThread eventThread, final EventRunCallback callback) {
        // With no scheduler argument, RxJava's timer waits on its computation scheduler; only the
        // callback is moved to the requested thread.
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(EventThread.getScheduler(eventThread))
                .subscribe(success -> {
                    if (callback != null) {
                        callback.run();
                    }
                })
        ;
    }

    public static void runOn(final EventThread eventThread, final EventRunCallback callback) {
        runOnDelay(0, eventThread, callback);
    }

    public static void register(Object target) {
        get().bindObject(target);
    }

    public static void unregister(Object target) {
        get().unbindObject(target);
    }

    public static void trigger(@NonNull String tag) {
        // 0 is sent as the payload, so a one-parameter subscriber receives the Integer 0.
        trigger(tag, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public static void trigger(@NonNull String tag, @NonNull final Object param) {
        HashSet<Bus> busHashSet = get().mBuses.get(tag);
        if (busHashSet == null) {
            Log.i("Event Bus", "Event tag: '" + tag + "' was not subscribed in anywhere.");
            return;
        }

        for (Bus bus : busHashSet) {
            // mustTrigger buses keep retrying delivery. Other buses drop the value if subscribeOn
            // has not yet attached the observer, because the PublishSubject buffers nothing.
            if (bus.mustTrigger) {
                mustTrigger(bus, param);
            } else {
                if (bus.mBus.hasObservers()) {
                    bus.mBus.onNext(param);
                } else {
                    Log.e("Event Bus", "Event do not have any observers or observers was not yet subscribe! this may or may not broke any code. if this event need guarantee to be call so will need `mustTrigger=true` on @Subscribe");
                }
            }
        }
    }

    // retries every 50 ms until the bus has an observer
    private static void mustTrigger(@NonNull final Bus bus, @NonNull final Object param) {
        if (bus.mBus.hasObservers()) {
            bus.mBus.onNext(param);
        } else {
            // Reschedules itself every 50 ms on the bus's subscribe scheduler, with no retry
            // limit, until hasObservers becomes true.
            EventThread.getScheduler(bus.subscribeOn).scheduleDirect(() -> {
                mustTrigger(bus, param);
            }, 50, TimeUnit.MILLISECONDS);
        }
    }

    /*---------- inner methods ----------*/
    private void bindObject(Object target) {
        Class clazz = target.getClass();
        if (clazz == null) {
            Log.e("Event Bus", "Class should not be null");
            throw new NullPointerException();
        }

        // getDeclaredMethods returns only methods declared by the runtime class itself, so
        // annotated methods inherited from superclasses are not bound.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                bindMethod(target, method);
            }
        }
    }

    private void unbindObject(@NonNull Object target) {
        // Walks every tag, removing the target's buses and any whose weakly held subscriber is
        // gone; tags left empty are dropped, so a later trigger on them only logs.
        Iterator<String> iterator = mBuses.keySet().iterator();

        while (iterator.hasNext()) {
            HashSet<Bus> buses = mBuses.get(iterator.next());
            Iterator<Bus> iteratorInside = buses.iterator();

            while (iteratorInside.hasNext()) {
                Bus bus = iteratorInside.next();
                // Matched with equals, so an object equal to the target also has its buses
                // removed.
                if (bus.subscriber.get() != null && bus.subscriber.get().equals(target)) {
                    bus.disposable.dispose();
                    iteratorInside.remove();
                } else {
                    if (bus.subscriber.get() == null) {
                        bus.disposable.dispose();
                        iteratorInside.remove();
                    }
                }
            }

            if (buses.size() == 0) {
                iterator.remove();
            }
        }
    }

    private void bindMethod(Object target, Method method) {
        // Each annotated method gets its own Bus and subject. Bus does not override equals or
        // hashCode, so registering the same object twice adds duplicate buses and each trigger
        // calls the method twice.
        Bus eventBus = new Bus();
        eventBus.method = method;
        eventBus.subscriber = new WeakReference<>(target);
        Subscribe subscribe = method.getAnnotation(Subscribe.class);
        eventBus.tag = subscribe.value();
        eventBus.observerOn = subscribe.observerOn();
        eventBus.subscribeOn = subscribe.subscribeOn();
        eventBus.mustTrigger = subscribe.mustTrigger();
        eventBus.disposable = eventBus.obs().doOnError(throwable -> {
            System.err.println("The error message is: " + throwable.getMessage());
        }).observeOn(EventThread.getScheduler(eventBus.observerOn)).subscribeOn(EventThread.getScheduler(eventBus.subscribeOn)).subscribe(object -> {
            Object subscriber = eventBus.subscriber.get();
            if (subscriber != null && eventBus.method != null) {
                Class<?>[] methodParameterTypes = eventBus.method.getParameterTypes();
                // Zero-parameter methods are called without the payload, and one-parameter methods
                // receive the object passed to trigger; methods with more parameters are skipped
                // with a log.
                if (methodParameterTypes.length == 0) {
                    eventBus.method.invoke(subscriber);
                } else if (methodParameterTypes.length == 1) {
                    eventBus.method.invoke(subscriber, object);
                } else {
                    Log.e("Event Bus", "Subscriber can only have 0 or 1 parameter");
                }
            } else {
                Log.e("Event Bus", "Subscriber was null at calling time. please check if you delete it some where.");
            }
        });
        HashSet<Bus> busArray = mBuses.get(eventBus.tag);
        if (busArray == null) {
            busArray = new HashSet<>();
        }

        busArray.add(eventBus);
        // Putting the set back stores a newly created set for a first-time tag; for an existing
        // tag it simply replaces the same set.
        mBuses.put(eventBus.tag, busArray);
    }

    /*---------- interfaces ----------*/
    public interface EventRunCallback {

        void run();

    }

    /*---------- inner classes ----------*/
    public class Bus {

        /**
         * A PublishSubject sends only values emitted after subscription, which is why triggers
         * sent before subscribeOn attaches the observer are lost unless mustTrigger is set.
         */
        private final Subject<Object> mBus = PublishSubject.create();
        public Method method;
        public WeakReference<Object> subscriber;
        public String tag;
        public EventThread subscribeOn;
        public EventThread observerOn;
        public boolean mustTrigger;
        public Disposable disposable;

        public Observable<Object> obs() {
            return mBus;
        }

        public Subject<Object> get() {
            return mBus;
        }

    }

}
