/*
 * Builds the calendar's week header by inflating the cv_week_bar_1 layout directly into this
 * WeekBar as its child.
 */
package com.jaltavel.v1.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;

import com.haibin.calendarview.WeekBar;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class SimpleWeekbarView1 extends WeekBar {
    public SimpleWeekbarView1(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar_1 ,this ,true);
    }
}
