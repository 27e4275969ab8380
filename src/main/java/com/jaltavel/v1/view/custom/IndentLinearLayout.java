/*
 * setItem indents the row with left padding equal to the item's level times 24dp. While the
 * gesture is on, a horizontal move beyond one indent width is taken from the children and the
 * parent is told not to intercept. On release, the level moves one step toward the swipe, clamped
 * to 0..3, and the padding is applied again. Both touch hooks share downX to measure the swipe.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jaltavel.v1.vo.ItemState;

/**
 * A checklist row indented by its item's level. While the gesture is enabled, a swipe right
 * indents the item one level and a swipe left outdents it.
 */
public class IndentLinearLayout extends LinearLayout {
    static final int MAX_LEVEL = 3;
    int indentWidth;
    boolean isEnableGesture;
    ItemState item;
    float downX;

    public IndentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indentWidth = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void setIsEnableGesture(boolean isEnableGesture) {
        this.isEnableGesture = isEnableGesture;
    }

    public void setItem(ItemState item) {
        this.item = item;
        setPadding(item.level * indentWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (isEnableGesture && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > indentWidth) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnableGesture || item == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > indentWidth) {
                // The level changes by one step per gesture however far the swipe goes. A right
                // swipe at level 3 stays at 3, and a left swipe at level 0 stays at 0.
                item.level = Math.max(0, Math.min(MAX_LEVEL, item.level + (dx > 0 ? 1 : -1)));
                setItem(item);
            }
        }
        // Returning true for every event keeps the gesture coming to this view up to ACTION_UP.
        return true;
    }
}
