package com.jaltavel.v1.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int selectRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Division comes first: a minimum of 53 gives 53 / 5 = 10, then 20.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Only x changes per day; every circle is centered vertically at mItemHeight / 2.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectRadius, mSchemePaint);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectRadius, mSelectedPaint);
        return false;
    }

    /**
     * Drawing text on certain dates
     *
     * @param canvas     canvas
     * @param calendar   dates of calendar
     * @param x          horizontally coordinates of day caps
     * @param hasScheme  have schedule or not
     * @param isSelected is selected date or not
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        float cy = mTextBaseLine;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme) {
            // Both sides of the inner choice give mSchemeTextPaint, so apart from the current day
            // every date with a scheme uses mSchemeTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {
            // Both sides of the inner choice give mCurMonthTextPaint, so apart from the current day
            // every date without a scheme uses mCurMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }
}
