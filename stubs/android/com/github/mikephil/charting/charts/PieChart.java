// Stand-in for MPAndroidChart's PieChart (library not served here). Draws the slices only: no
// text (values, entry labels, legend, description), no touch handling, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** A ring of slices in proportion to their values, starting at the top and going clockwise. */
public class PieChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private PieData mData;
    private float mHoleRadius = 50f; // percent of the pie's radius
    private int mHighlighted = -1;   // entry index shifted out, -1 for none

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /** No animation: the chart is redrawn in its final state. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Shifts out the entry at index x of the (only) data set; no listeners are kept. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        mHighlighted = (int) x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (int i = 0; i < entries.size(); i++) total += entries.get(i).getValue();
        if (total <= 0) return;

        float density = getResources().getDisplayMetrics().density;
        float shift = set.getSelectionShift() * density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        if (radius <= 0) return;
        float hole = radius * mHoleRadius / 100f;
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;

        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            float drawn = entries.size() > 1 ? Math.max(0f, sweep - gap) : sweep;
            float dx = 0, dy = 0;
            if (i == mHighlighted) {
                double mid = Math.toRadians(angle + sweep / 2);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            float start = angle + (sweep - drawn) / 2;
            Path path = new Path();
            path.arcTo(new RectF(cx + dx - radius, cy + dy - radius, cx + dx + radius, cy + dy + radius), start, drawn);
            path.arcTo(new RectF(cx + dx - hole, cy + dy - hole, cx + dx + hole, cy + dy + hole), start + drawn, -drawn);
            path.close();
            mPaint.setColor(set.getColor(i));
            canvas.drawPath(path, mPaint);
            angle += sweep;
        }
    }
}
