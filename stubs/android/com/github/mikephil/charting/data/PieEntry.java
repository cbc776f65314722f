// Stand-in for MPAndroidChart's PieEntry (library not served here).
package com.github.mikephil.charting.data;

/** One slice: its value (the label is not drawn). */
public class PieEntry {
    private final float mValue;

    public PieEntry(float value, String label) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
