// Stand-in for the dots indicator library's DotsIndicator (library not served here).
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a support ViewPager's adapter; the current page's dot has its own colour. */
public class DotsIndicator extends View {
    private static final int DOT_COLOR = Color.argb(96, 0, 0, 0);
    private static final int SELECTED_DOT_COLOR = Color.argb(220, 0, 0, 0);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDot; // diameter, also the gap between dots
    private ViewPager mViewPager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDot = 8 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int dotCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(Math.max(0, dotCount() * 2 - 1) * mDot) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = dotCount();
        float radius = mDot / 2;
        float x = (getWidth() - Math.max(0, count * 2 - 1) * mDot) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += 2 * mDot) {
            mPaint.setColor(i == mViewPager.getCurrentItem() ? SELECTED_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(x, y, radius, mPaint);
        }
    }
}
