// Stand-in for haibin CalendarView (not served): six weeks of a month, drawn through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
        setup(mSelected.getYear(), mSelected.getMonth());
    }

    void setup(int year, int month) {
        setDays(year, month, 1, 42);
    }

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean scheme, boolean selected) {
        onLoopStart(x, y);
        if (scheme) {
            if (!selected || onDrawSelected(canvas, day, x, y, true)) {
                onDrawScheme(canvas, day, x, y);
            }
        } else if (selected) {
            onDrawSelected(canvas, day, x, y, false);
        }
        onDrawText(canvas, day, x, y, scheme, selected);
    }

    protected abstract void onLoopStart(int x, int y);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
