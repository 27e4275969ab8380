/*
 * One routine both measures and places the children. onMeasure runs arrange without placing to get
 * the total height, and arrange also records the widest row in contentWidth. onLayout runs it
 * again with placement at the final width. Rows and neighbours are separated by 8dp of spacing,
 * children that are GONE are skipped, and margins work through the nested LayoutParams that every
 * generate and check method returns or requires.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when a child does not fit.
 */
public class FlowLayout extends ViewGroup {
    int spacing;
    /**
     * Rewritten on every arrange call; onMeasure reads it right after arrange to size its width.
     */
    int contentWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Walks the children in rows no wider than maxWidth, placing them when place is set, and
     * returns the height of all rows.
     */
    private int arrange(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A child that starts a row stays on that row even if it is wider than maxWidth,
            // because x > 0 means the row already holds something. Example: with maxWidth 300 and
            // spacing 8, widths 150 then 160 put the second child at x=158; since 158+160 > 300,
            // it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w + spacing;
            // x already includes the spacing after this child, so that spacing is subtracted to
            // get the row's real width.
            contentWidth = Math.max(contentWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // Total height is the last row's top plus that row's height; with no visible children it
        // is 0.
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives an unlimited row, so nothing wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // measureChildren calls the measureChild override below, so each child's margins are taken
        // out of the space it may use.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = arrange(maxWidth, false) + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and uses the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement uses the same wrap rule at the final inner width, so the rows match what
        // onMeasure counted when the widths agree.
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
