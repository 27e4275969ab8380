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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(255, 255, 0, 0);
    }

    @Override
    protected void q() {
        // Division comes first: a minimum of 53 gives 53 / 5 = 10, then 20.
        selectRadius = Math.min(j0, i0) / 5 * 2;
        a0.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x) {
        // Only x changes per day; every circle is centered vertically at i0 / 2.
        canvas.drawCircle(x + j0 / 2, i0 / 2, selectRadius, a0);

    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + j0 / 2, i0 / 2, selectRadius, b0);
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
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        int cx = x + j0 / 2;
        float cy = k0;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, d0);
        } else if (hasScheme) {
            // Both sides of the inner choice give c0, so apart from the current day every date
            // with a scheme uses c0.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? e0 : calendar.isCurrentMonth() ? c0 : c0);

        } else {
            // Both sides of the inner choice give c, so apart from the current day every date
            // without a scheme uses c.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? e0 : calendar.isCurrentMonth() ? c : c);
        }
    }
}
