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
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, 1);
        start.add(java.util.Calendar.DATE, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
        mItems = days(start, 42, month);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareCells();
        for (int i = 0; i < mItems.size(); i++) {
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            Calendar day = mItems.get(i);
            onLoopStart(x, y);
            boolean selected = isSelected(day), scheme = mSchemes.contains(day);
            if (scheme) {
                if (!selected || onDrawSelected(canvas, day, x, y, true)) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, scheme, selected);
        }
    }

    protected abstract void onLoopStart(int x, int y);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
