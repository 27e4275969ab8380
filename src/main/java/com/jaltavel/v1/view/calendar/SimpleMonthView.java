/*
 * Draws month cells for the haibin CalendarView: a filled circle behind the selected day, a small
 * dot near the bottom of days with a scheme, and the day number in a paint chosen by the day's
 * state. onPreviewHook runs before the cells are drawn and sizes the selection circle from the
 * current cell size, which onDrawSelected then uses.
 */
package com.jaltavel.v1.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Simple Month View
 */
public class SimpleMonthView extends MonthView {

    private int selectRadius;
    /**
     * Shared by both dot-drawing paths; its color is reset on every draw.
     */
    private Paint dotPaint = new Paint();
    private float dotRadius;
    private int dotOffset;

    public SimpleMonthView(Context context) {
        super(context);
        // dpToPx rounds half up: 2dp at density 2.75 gives 5.5 + 0.5 = 6 px.
        dotRadius = dpToPx(context, 2);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);
        dotOffset = dpToPx (context , 3);
    }

    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // The integer division runs first: a 100x80 cell gives 80 / 5 = 16, then a radius of 32
        // px.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = mItemWidth / 2 ;
        int cy = mItemHeight / 2 ;

        if (isSelected(calendar)) {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        } else {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        }

        // The dot sits three dotOffsets above y + mItemHeight; 3dp at density 2 is 6px, so 18px up.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffset * 3, dotRadius, dotPaint);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, selectRadius, mSelectedPaint);

        if (isSelected(calendar)) {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        } else {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        }

        // The library skips onDrawScheme when this returns false, so a selected day with a scheme
        // gets its dot drawn here, after the circle so that it stays visible.
        if (hasScheme)
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffset * 3, dotRadius, dotPaint);
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                               boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is relative to the cell, so adding y shifts it to this row.
        float cy = y + mTextBaseLine;
        // Selection wins over scheme and current-day state: a selected day always uses
        // mSelectTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Current-month days use mSchemeTextPaint when they have a scheme and mCurMonthTextPaint
            // otherwise; other-month days use mOtherMonthTextPaint either way.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // Without a scheme the current day still takes mCurDayTextPaint first, and then month
            // membership picks the paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }
}
