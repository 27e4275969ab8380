/*
 * A ViewPager that catches IllegalArgumentException from the standard touch handling and treats
 * that event as neither intercepted nor handled.
 */
package com.telritor.bytshlib.thirdpackage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that ignores the "pointerIndex out of range" errors that zoom gestures cause. */
public class ViewPagerWithZoomImageFixed extends ViewPager {
    public ViewPagerWithZoomImageFixed(Context context) {
        super(context);
    }

    public ViewPagerWithZoomImageFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, such as a zooming image,
            // instead of the pager taking it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
