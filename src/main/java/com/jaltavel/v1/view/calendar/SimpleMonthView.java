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
    private Paint dotPaint = new Paint();
    private float dotRadius;
    private int dotOffset;

    public SimpleMonthView(Context context) {
        super(context);
        // Sizes are fixed once from the display density at construction.
        dotRadius = dpToPx(context, 2);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);
        dotOffset = dpToPx (context , 3);
    }

    private static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 2dp at density 2.625 is 5.25 + 0.5 = 5.75, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void r() {
        // Division comes first: a minimum of 53 gives 53 / 5 = 10, then 20, not 21.
        selectRadius = Math.min(j0, i0) / 5 * 2;
        a0.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = j0 / 2 ;
        int cy = i0 / 2 ;

        if (e(calendar)) {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        } else {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        }

        // The dot sits three dotOffsets above y + i0; 3dp at density 2 is 6px, so 18px up.
        canvas.drawCircle(x + j0 / 2, y + i0 - dotOffset * 3, dotRadius, dotPaint);
    }


    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + j0 / 2;
        int cy = y + i0 / 2;
        canvas.drawCircle(cx, cy, selectRadius, b0);

        if (e(calendar)) {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        } else {
            dotPaint.setColor(Color.parseColor("#FF9E01"));
        }

        // The dot is drawn only for dates with a scheme.
        if (hasScheme)
            canvas.drawCircle(x + j0 / 2, y + i0 - dotOffset * 3, dotRadius, dotPaint);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y,
                               boolean hasScheme, boolean isSelected) {
        int cx = x + j0 / 2;
        float cy = y + k0;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    d0);
        } else if (hasScheme) {
            // Current-month days use c0 when they have a scheme and c otherwise; other-month days
            // use n either way.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? e0 :
                            calendar.isCurrentMonth() ? c0 : n);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? e0 :
                            calendar.isCurrentMonth() ? c : n);
        }
    }

    @Override
    protected void q(int x, int y) {

    }
}
