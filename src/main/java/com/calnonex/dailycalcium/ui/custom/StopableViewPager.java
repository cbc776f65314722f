package com.calnonex.dailycalcium.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose forward swipe can be switched off: with SwipeDirection.left a swipe toward the
 * next page is ignored while a swipe back still works.
 */
public class StopableViewPager extends ViewPager {

    public enum SwipeDirection {
        all, left
    }

    private SwipeDirection mDirection = SwipeDirection.all;
    private float mInitialX;

    public StopableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        mDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (mDirection == SwipeDirection.all) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialX = event.getX();
            return true;
        }
        // A finger moving left pulls in the next page.
        return event.getAction() != MotionEvent.ACTION_MOVE || event.getX() - mInitialX >= 0;
    }
}
