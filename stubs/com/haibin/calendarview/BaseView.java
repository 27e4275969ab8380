// Stand-in for haibin CalendarView (not served): what MonthView and WeekView share: paints, cell size, days, selection, schemes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In this stub colours, text size and the 56dp cell height are fixed in code rather than read from
 * CalendarView's attributes, and weeks always start on Sunday.
 */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(), mOtherMonthTextPaint = new Paint(), mSchemeTextPaint = new Paint(),
            mSelectTextPaint = new Paint(), mCurDayTextPaint = new Paint(), mSchemePaint = new Paint(), mSelectedPaint = new Paint();
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected = Calendar.of(java.util.Calendar.getInstance(), 0);
    Set<Calendar> mSchemes = new HashSet<>();
    CalendarView mParent;

    public BaseView(Context context) {
        super(context);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        int[] colors = {0xFF333333, 0xFFBBBBBB, 0xFF333333, Color.WHITE, accent.data};
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setAntiAlias(true);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setTextSize(textSize);
            texts[i].setColor(colors[i]);
        }
        for (Paint paint : new Paint[]{mSchemePaint, mSelectedPaint}) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(accent.data);
        }
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    /** Called before the days are drawn, once the cell size is known. */
    protected abstract void onPreviewHook();

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mSelected);
    }

    /** Shows count days from the Sunday on or before year-month-day; those in month (1-12) count as the current month. */
    void setDays(int year, int month, int day, int count) {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday (4) moves back 3
        // days to Sunday; the real view can also start weeks on Monday or Saturday.
        start.add(java.util.Calendar.DATE, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
        mItems = new ArrayList<>();
        for (int i = 0; i < count; i++, start.add(java.util.Calendar.DATE, 1)) {
            mItems.add(Calendar.of(start, month));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, mSchemes.contains(day), isSelected(day));
        }
    }

    /** Draws one day's cell, at x, y, through the subclass's hooks. */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean scheme, boolean selected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItems.size() / 7 * mItemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < mItems.size()) {
                if (mParent != null) {
                    mParent.select(mItems.get(index), true);
                } else {
                    mSelected = mItems.get(index);
                    invalidate();
                }
            }
        }
        return true;
    }
}
