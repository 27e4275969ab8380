// Stand-in for haibin CalendarView (not served): the week of the selected day, drawn through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
        setup(mSelected);
    }

    /** Shows the week of day. */
    void setup(Calendar day) {
        setDays(day.getYear(), day.getMonth(), day.getDay(), 7);
    }

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean scheme, boolean selected) {
        if (scheme) {
            if (!selected || onDrawSelected(canvas, day, x, true)) {
                onDrawScheme(canvas, day, x);
            }
        } else if (selected) {
            onDrawSelected(canvas, day, x, false);
        }
        onDrawText(canvas, day, x, scheme, selected);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
