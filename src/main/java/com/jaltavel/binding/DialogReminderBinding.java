/*
 * Binds dialog_reminder's eleven views: a calendar with previous- and next-month buttons, date,
 * time and repeat labels, time, repeat and ringtone rows, and cancel and save buttons. inflate
 * creates the detached root, optionally attaches it to a parent, and hands it to bind. bind looks
 * up each child in field order, stopping at the first absence, and builds the instance only when
 * all eleven exist.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class DialogReminderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView btnNextMonth;

    @NonNull
    public final ImageView btnPrevMonth;

    @NonNull
    public final TextView btnSave;

    /**
     * CalendarView here is the com.haibin.calendarview class, not android.widget.CalendarView. The
     * layout must declare that same class at calendar_view, or the typed lookup in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final LinearLayout rowRepeat;

    @NonNull
    public final LinearLayout rowRingtone;

    @NonNull
    public final LinearLayout rowTime;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvTime;

    /**
     * Several parameters share a type: five TextViews, three LinearLayouts and two ImageViews. The
     * argument order in bind must therefore match exactly, because swapping btnNextMonth and
     * btnPrevMonth, for example, would still compile.
     */
    private DialogReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull ImageView btnNextMonth, @NonNull ImageView btnPrevMonth,
            @NonNull TextView btnSave, @NonNull CalendarView calendarView,
            @NonNull LinearLayout rowRepeat, @NonNull LinearLayout rowRingtone,
            @NonNull LinearLayout rowTime, @NonNull TextView tvDate, @NonNull TextView tvRepeat,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNextMonth = btnNextMonth;
        this.btnPrevMonth = btnPrevMonth;
        this.btnSave = btnSave;
        this.calendarView = calendarView;
        this.rowRepeat = rowRepeat;
        this.rowRingtone = rowRingtone;
        this.rowTime = rowTime;
        this.tvDate = tvDate;
        this.tvRepeat = tvRepeat;
        this.tvTime = tvTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReminderBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if row_ringtone is missing, btn_cancel, btn_next_month, btn_prev_month,
        // btn_save, calendar_view and row_repeat are found first. id is then left as
        // R.id.row_ringtone, the remaining four lookups never run, and the exception names
        // row_ringtone.
        missingId: {
            TextView btnCancel = rootView.findViewById(id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            ImageView btnNextMonth = rootView.findViewById(id = R.id.btn_next_month);
            if (btnNextMonth == null) {
                break missingId;
            }

            ImageView btnPrevMonth = rootView.findViewById(id = R.id.btn_prev_month);
            if (btnPrevMonth == null) {
                break missingId;
            }

            TextView btnSave = rootView.findViewById(id = R.id.btn_save);
            if (btnSave == null) {
                break missingId;
            }

            CalendarView calendarView = rootView.findViewById(id = R.id.calendar_view);
            if (calendarView == null) {
                break missingId;
            }

            LinearLayout rowRepeat = rootView.findViewById(id = R.id.row_repeat);
            if (rowRepeat == null) {
                break missingId;
            }

            LinearLayout rowRingtone = rootView.findViewById(id = R.id.row_ringtone);
            if (rowRingtone == null) {
                break missingId;
            }

            LinearLayout rowTime = rootView.findViewById(id = R.id.row_time);
            if (rowTime == null) {
                break missingId;
            }

            TextView tvDate = rootView.findViewById(id = R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            TextView tvRepeat = rootView.findViewById(id = R.id.tv_repeat);
            if (tvRepeat == null) {
                break missingId;
            }

            TextView tvTime = rootView.findViewById(id = R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            return new DialogReminderBinding((LinearLayout) rootView, btnCancel, btnNextMonth,
                    btnPrevMonth, btnSave, calendarView, rowRepeat, rowRingtone, rowTime, tvDate,
                    tvRepeat, tvTime);
        }
        // id holds whichever lookup failed, since every branch assigns it before the null check.
        // getResourceName therefore always receives a real layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
