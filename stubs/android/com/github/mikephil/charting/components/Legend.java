// Stand-in for MPAndroidChart's Legend (library not served here).
package com.github.mikephil.charting.components;

/** Whether a chart's legend is shown; this stand-in's chart never draws one. */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
