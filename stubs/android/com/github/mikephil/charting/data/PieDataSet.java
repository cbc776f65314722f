// Stand-in for MPAndroidChart's PieDataSet (library not served here).
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import java.util.List;

/** The slices with their colours, the space between slices and the highlighted slice's shift (both dp). */
public class PieDataSet {
    private final List<PieEntry> mEntries;
    private int[] mColors = {Color.GRAY};
    private float mSliceSpace;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
    }

    /** Colours from colour resource ids, in entry order (repeating when fewer). */
    public void setColors(int[] colorResIds, Context context) {
        mColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mColors[i] = ContextCompat.getColor(context, colorResIds[i]);
        }
    }

    public void setSliceSpace(float dp) {
        mSliceSpace = dp;
    }

    public void setSelectionShift(float dp) {
        mSelectionShift = dp;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
