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
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        start.set(day.getYear(), day.getMonth() - 1, day.getDay());
        start.add(java.util.Calendar.DATE, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
        mItems = days(start, 7, day.getMonth());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareCells();
        for (int i = 0; i < mItems.size(); i++) {
            int x = i * mItemWidth;
            Calendar day = mItems.get(i);
            boolean selected = isSelected(day), scheme = mSchemes.contains(day);
            if (scheme) {
                if (!selected || onDrawSelected(canvas, day, x, true)) {
                    onDrawScheme(canvas, day, x);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, false);
            }
            onDrawText(canvas, day, x, scheme, selected);
        }
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
