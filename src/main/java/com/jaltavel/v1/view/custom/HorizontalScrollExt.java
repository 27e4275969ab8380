/*
 * While scrolling is off, both touch hooks return false. The view then neither intercepts nor
 * consumes touches, so they go to its children or back up to its parent.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose touch scrolling can be switched off.
 */
public class HorizontalScrollExt extends HorizontalScrollView {
    boolean isScrollEnable = true;

    public HorizontalScrollExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when scrolling is disabled, the superclass handler is never
        // called.
        return isScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollEnable && super.onTouchEvent(ev);
    }
}
