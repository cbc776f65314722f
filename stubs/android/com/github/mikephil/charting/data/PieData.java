// Stand-in for MPAndroidChart's PieData (library not served here).
package com.github.mikephil.charting.data;

/** The data a PieChart shows: one data set. */
public class PieData {
    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    /** This stand-in's chart draws no value text. */
    public void setDrawValues(boolean enabled) {
    }
}
