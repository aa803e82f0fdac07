/*
 * Catches the IllegalArgumentException that ViewPager's touch interception can throw and reports
 * the event as not intercepted, so no crash occurs. All other touch handling stays with ViewPager.
 */
package com.calvenix.minsheng.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages of zoomable PhotoViews. A pinch on a PhotoView can hand ViewPager a pointer
 * index it no longer has, and ViewPager then throws IllegalArgumentException; such an event is
 * not intercepted instead.
 */
public class MyViewpager extends ViewPager {

    public MyViewpager(Context context) {
        super(context);
    }

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child page, so the pager starts no swipe
            // from it.
            return false;
        }
    }
}
