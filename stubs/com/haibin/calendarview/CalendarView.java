// Stand-in for haibin CalendarView (not served): a month calendar drawn through the month_view, week_view and week_bar_view classes of its layout.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    final MonthView monthView;
    /** The week of the selection; hidden, as the real calendar keeps it outside a collapsed CalendarLayout. */
    final WeekView weekView;
    final Set<Calendar> schemes = new HashSet<>();
    int year, month;
    OnMonthChangeListener monthChangeListener;
    OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        String weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        String weekBarClass = a.getString(R.styleable.CalendarView_week_bar_view);
        a.recycle();
        addView((WeekBar) create(weekBarClass, context));
        monthView = (MonthView) create(monthViewClass, context);
        weekView = weekViewClass == null ? null : (WeekView) create(weekViewClass, context);
        for (BaseView view : new BaseView[]{monthView, weekView}) {
            if (view != null) {
                view.mParent = this;
                view.mSchemes = schemes;
                addView(view);
            }
        }
        if (weekView != null) {
            weekView.setVisibility(GONE);
        }
        year = monthView.mSelected.getYear();
        month = monthView.mSelected.getMonth();
    }

    private static Object create(String className, Context context) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return monthView.mSelected;
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidateDays();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.add(calendar);
        invalidateDays();
    }

    /**
     * smoothScroll is ignored here, so the month always changes at once; the library's
     * CalendarView animates the page when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        scrollToMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /**
     * smoothScroll is ignored here as well; the library's CalendarView slides to the next month
     * when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        scrollToMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        select(calendar, false);
    }

    /** Shows another month and selects today there, or else its first day. */
    private void scrollToMonth(int year, int month) {
        if (year < 1971 || year > 2055) {
            return;
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        if (day.get(java.util.Calendar.YEAR) != year || day.get(java.util.Calendar.MONTH) + 1 != month) {
            day.clear();
            day.set(year, month - 1, 1);
        }
        select(Calendar.of(day, month), false);
    }

    private void invalidateDays() {
        monthView.invalidate();
        if (weekView != null) {
            weekView.invalidate();
        }
    }

    void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < 1971 || calendar.getYear() > 2055) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        monthView.mSelected = calendar;
        if (weekView != null) {
            weekView.mSelected = calendar;
            weekView.setup(calendar);
        }
        if (calendar.getYear() != year || calendar.getMonth() != month) {
            year = calendar.getYear();
            month = calendar.getMonth();
            monthView.setup(year, month);
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(year, month);
            }
        }
        invalidateDays();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }
}
