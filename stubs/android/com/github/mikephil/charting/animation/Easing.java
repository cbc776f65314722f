// Stand-in for MPAndroidChart's Easing (library not served here).
package com.github.mikephil.charting.animation;

public class Easing {
    /** Easing curves for chart animations. */
    public enum EasingOption {
        EaseInOutCubic
    }
}
