// Stand-in for haibin CalendarView (not served): the row of weekday names, which subclasses inflate.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }
}
