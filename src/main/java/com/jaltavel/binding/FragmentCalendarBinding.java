/*
 * Binds the calendar fragment layout: a LinearLayout root with a calendar widget, previous and
 * next month icons, a month label, a RecyclerView and an empty view. inflate creates
 * R.layout.fragment_calendar and calls bind. bind looks the six views up in order and either
 * returns them all in one instance or throws NullPointerException naming the first id it could not
 * find. The fields are final, so a binding keeps pointing at the views of the tree it was bound
 * to.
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
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : fragment_calendar的通用绑定
 * </pre>
 */
public final class FragmentCalendarBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /**
     * Typed as plain View, so any view class with the empty_view id is accepted.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final ImageView ivPrevMonth;

    @NonNull
    public final RecyclerView rvNotes;

    @NonNull
    public final TextView tvMonth;

    private FragmentCalendarBinding(@NonNull LinearLayout rootView,
                                    @NonNull CalendarView calendarView, @NonNull View emptyView,
                                    @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth,
                                    @NonNull RecyclerView rvNotes, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.emptyView = emptyView;
        this.ivNextMonth = ivNextMonth;
        this.ivPrevMonth = ivPrevMonth;
        this.rvNotes = rvNotes;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root that bind expects.
        // Attachment, when asked for, is done by addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run calendar_view, empty_view, iv_next_month, iv_prev_month, rv_notes, then
        // tv_month. A layout lacking both month icons reports iv_next_month, because the first
        // failure breaks out of the block.
        missingId: {
            CalendarView calendarView = rootView.findViewById(id = R.id.calendar_view);
            if (calendarView == null) {
                break missingId;
            }

            View emptyView = rootView.findViewById(id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            ImageView ivNextMonth = rootView.findViewById(id = R.id.iv_next_month);
            if (ivNextMonth == null) {
                break missingId;
            }

            ImageView ivPrevMonth = rootView.findViewById(id = R.id.iv_prev_month);
            if (ivPrevMonth == null) {
                break missingId;
            }

            RecyclerView rvNotes = rootView.findViewById(id = R.id.rv_notes);
            if (rvNotes == null) {
                break missingId;
            }

            TextView tvMonth = rootView.findViewById(id = R.id.tv_month);
            if (tvMonth == null) {
                break missingId;
            }

            // The cast runs last and needs a LinearLayout root. Otherwise ClassCastException is
            // thrown even though all six children were found.
            return new FragmentCalendarBinding((LinearLayout) rootView, calendarView, emptyView,
                    ivNextMonth, ivPrevMonth, rvNotes, tvMonth);
        }
        // Resolves the failing numeric id to its resource name so the exception message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
