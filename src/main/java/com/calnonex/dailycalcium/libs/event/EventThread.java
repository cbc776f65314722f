/*
 * Maps an EventThread to an Rx scheduler; any argument yields Android's main-thread scheduler.
 */
package com.calnonex.dailycalcium.libs.event;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public enum EventThread {
    MAIN_THREAD;

    public static Scheduler getScheduler(EventThread thread) {
        return AndroidSchedulers.mainThread();
    }
}
