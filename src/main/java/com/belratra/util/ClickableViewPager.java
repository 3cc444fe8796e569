/*
 * Subclasses ViewPager and checks a pagingEnabled flag, true by default, before both touch entry
 * points. While the flag is false, the pager neither intercepts nor consumes touches, so they
 * reach the page views.
 */
package com.belratra.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; while off, touches go to the pages instead.
 */
public class ClickableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public ClickableViewPager(Context context) {
        super(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off, the && short-circuits, so the ViewPager's own drag handling never
        // sees the event.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
