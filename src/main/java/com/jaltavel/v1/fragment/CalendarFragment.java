/*
 * Shows a month calendar that marks days with reminders and lists the notes of the selected day
 * below it. Dates are passed as yyyy-MM-dd strings: today and tomorrow bound the note query, and
 * monthStart and monthEnd bound the reminder query. initData seeds both pairs from the current
 * date, and the select and month-change listeners overwrite them. onResume reloads both queries
 * from whatever the pairs hold at that moment, so returning to the screen keeps the last chosen
 * day and month. Both queries run through ProgressDlg, and their results are written to the views
 * in onMainExecute.
 */
package com.jaltavel.v1.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentCalendarBinding;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.adapter.NoteAdapter;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.LabelItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends BaseFragment {

    FragmentCalendarBinding binding;

    NoteAdapter adapter;

    String today, tomorrow, monthStart, monthEnd;

    Folder folderFilter = new Folder();

    private ArrayList<Note> notes = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    private void updateTitle(int year, int month) {
        // The month is expected 1-based, so a value of 3 shows as "-03".
        binding.tvMonth.setText(String.format("%d-%02d", year, month));
    }

    /**
     * Queries notes in folderFilter's folder with the default status between start and end, then
     * replaces the list contents in place. The adapter holds the same list object, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private void loadNotes(String start, String end) {

        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {

            @Override
            public Object doInBackground(String... params) {

                return NoteDatabase.getInstance().queryNotesByDate(folderFilter.folderId, "", Note.NOTE_STATUS_DEFAULT_0, start, end);
            }

            @Override
            public void onMainExecute(Object result) {

                if (result instanceof List) {
                    notes.clear();
                    notes.addAll((Collection<? extends Note>) result);
                    adapter.notifyDataSetChanged();

                    binding.emptyView.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

        }, false);

    }

    /**
     * Clears all scheme marks before adding the new ones, so marks from a previously shown month
     * do not remain.
     */
    private void loadMarkedDays(String start, String end) {

        new ProgressDlg(mCtx).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {

                return NoteDatabase.getInstance().getRemindDateCounts(start, end);
            }

            @Override
            public void onMainExecute(Object result) {

                ArrayList<LabelItem> remindDates = (ArrayList<LabelItem>)result;
                binding.calendarView.clearSchemeDate();
                for(LabelItem date : remindDates) {

                    // Each label is split on "-", and its three parts become the year, month and
                    // day of a mark. A label with any other number of parts is skipped.
                    String[] values = Utility.getSafeString(date.label).split("-");
                    if (values.length != 3)
                        continue;

                    com.haibin.calendarview.Calendar remindDate = new com.haibin.calendarview.Calendar();
                    remindDate.setYear(Utility.getSafeInt32(values[0]));
                    remindDate.setMonth(Utility.getSafeInt32(values[1]));
                    remindDate.setDay(Utility.getSafeInt32(values[2]));

                    binding.calendarView.addSchemeDate(remindDate);
                }
            }
        }, false);
    }

    /**
     * Returns 0 when the calendar view or its selection is missing.
     */
    public long getSelectedTimeMillis() {

        if (binding.calendarView == null || binding.calendarView.getSelectedCalendar() == null)
            return 0;
        return binding.calendarView.getSelectedCalendar().getTimeInMillis();
    }

    @Override
    public void initControl(View rootView) {

        // Style 1 gives a single-column list, and any other value, including the default 2, gives
        // a two-column grid. The raw style value is also passed to the adapter as its column
        // count.
        int layoutStyle = SPUtils.getInstance().getInt(PrefKeys.viewStyleKey, 2);
        int displayMode = SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3);
        binding.rvNotes.setHasFixedSize(false);

        if (layoutStyle == 1) {
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(mCtx));
        } else {
            binding.rvNotes.setLayoutManager(new GridLayoutManager(mCtx, 2));
        }

        folderFilter.folderId = 1;
        adapter = new NoteAdapter(notes, folderFilter, mCtx);
        adapter.setColumnCount(layoutStyle);
        adapter.setDisplayMode(displayMode);
        adapter.setShowRemindTime(false);
        adapter.setOnItemClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Note note = (Note) v.getTag();

                // A locked note opens only after the password dialog reports "ok". Any other
                // result leaves the user on the calendar.
                if (note.locked == 1) {
                    DialogLauncher.showPasswordLock(mCtx, 1, getView(), new IOnClickCallback() {
                        @Override
                        public void onClick(Object value) {
                            if ("ok".equals(Utility.getSafeString(value))) {
                                NoteDetailActivity.start(mCtx, note.noteId, note.folderId);
                            }

                        }
                    });
                } else {
                    NoteDetailActivity.start(mCtx, note.noteId, note.folderId);
                }
            }
        });
        binding.rvNotes.setAdapter(adapter);

        binding.ivPrevMonth.setOnClickListener(v -> binding.calendarView.scrollToPre(true));
        binding.ivNextMonth.setOnClickListener(v -> binding.calendarView.scrollToNext(true));

        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                updateTitle(year, month);

                // The calendar library gives 1-based months, but java.util.Calendar counts from 0,
                // so 2 becomes MONTH 1. Setting the day to 1 before the first getTime keeps a
                // current day like 31 from spilling into the next month.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month - 1);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                cal.set(Calendar.DAY_OF_MONTH, 1);
                monthStart = dateFormat.format(cal.getTime());

                // getActualMaximum gives the real last day of that month, so February ends on 28
                // or 29.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                monthEnd = dateFormat.format(cal.getTime());

                loadMarkedDays(monthStart, monthEnd);
            }
        });

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

                // The query range runs from the selected day to the next day. add rolls across
                // month and year ends, so the last day of a month pairs with the first day of the
                // next.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(calendar.getTimeInMillis());

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                today = dateFormat.format(cal.getTime());

                cal.add(Calendar.DATE, 1);
                tomorrow = dateFormat.format(cal.getTime());
                loadNotes(today, tomorrow);

            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });

    }

    @Override
    public void initData(View rootView) {

        // tomorrow is taken one day after now, and the add of −1 steps back so that the title and
        // month range use the current month even on its last day.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = dateFormat.format(new Date());
        cal.add(Calendar.DATE, 1);
        tomorrow = dateFormat.format(cal.getTime());
        // back to today so the title and month range show the current month
        cal.add(Calendar.DATE, -1);

        updateTitle(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

        cal.set(Calendar.DAY_OF_MONTH, 1);
        monthStart = dateFormat.format(cal.getTime());

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthEnd = dateFormat.format(cal.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the fields as they stand, so after a selection this reloads the selected day rather
        // than the current date.
        loadNotes(today, tomorrow);
        loadMarkedDays(monthStart, monthEnd);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentCalendarBinding.inflate(inflater);
        return binding.getRoot();
    }
}
