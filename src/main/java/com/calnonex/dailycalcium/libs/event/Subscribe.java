/*
 * Marks a method for Event.register: value is the tag matched by trigger, the two threads choose
 * the subscription and delivery schedulers, and mustTrigger makes each trigger retry until the
 * method's bus is observed.
 */
package com.calnonex.dailycalcium.libs.event;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    String DEFAULT = "DEFAULT_EVENT";

    String value() default DEFAULT;

    EventThread subscribeOn() default EventThread.MAIN_THREAD;

    EventThread observerOn() default EventThread.MAIN_THREAD;

    boolean mustTrigger() default false;
}
