// Stand-in for FragmentRigger's @Puppet annotation (library not served here).
package com.jkb.fragment.rigger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a rigger-managed activity or fragment; containerViewId names where started fragments go. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Puppet {
    int containerViewId() default 0;
}
