/*
 * Edits a note's reminder: a month calendar picks the day, rows set the time, repeat mode and
 * ringtone, and buttons save or cancel. show fills the views from the note and sets a zero
 * remindTime to now. The time and repeat rows hand the same note to TimeSelectCallback and
 * RepeatSelectCallback, which write the picked value back and refresh this dialog's labels. Saving
 * needs WRITE_CALENDAR: if it is granted, saveReminder runs at once. Otherwise the dialog requests
 * both calendar permissions, registers a receiver that saves when the matching broadcast arrives,
 * and unregisters it on dismiss.
 */
package com.jaltavel.v1.view;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.DialogReminderBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.ReminderScheduler;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Note;
import com.haibin.calendarview.CalendarView;

import java.util.Calendar;
import java.util.Date;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class ReminderDialog extends BaseDialog {
    DialogReminderBinding binding;
    /**
     * The note being edited. The permission receiver saves this instance, so show must set it
     * before any broadcast arrives.
     */
    Note note;
    /**
     * True while permissionReceiver is registered. It guards unregisterReceiver, which throws for
     * a receiver that is not registered.
     */
    boolean permissionRequested = false;

    public ReminderDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogReminderBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void show(Note note, IOnClickCallback<T> callback) {
        super.show(callback);

        if (contentView == null) {
            return;
        }

        fitContentHeight();
        this.note = note;
        binding.tvDate.setText(AbDateUtil.getStringByFormat(new Date(), UserPrefs.getDateFormat()));
        // A zero remindTime means no reminder yet, so the note gets the current time, which the
        // time label and calendar then use. The change is made on the passed note itself.
        if (note.remindTime == 0) {
            note.remindTime = new Date().getTime();
        }
        // Hours and minutes are zero-padded, so 9 and 5 show as 09:05.
        binding.tvTime.setText(String.format("%02d:%02d", note.getRemindTimeHour(), note.getRemindTimeMinute()));
        updateRepeatLabel(note);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(note.remindTime);
        // Calendar.MONTH is zero-based and this view takes 1-based months, so January (0) is
        // passed as 1.
        binding.calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Replaces the date text set above with the zero-padded year-month, as updateMonthTitle
        // does again on every later month change.
        updateMonthTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateMonthTitle(year, month);
            }
        });

        binding.btnNextMonth.setOnClickListener(v -> {
            binding.calendarView.scrollToNext(true);
        });
        binding.btnPrevMonth.setOnClickListener(v -> {
            binding.calendarView.scrollToPre(true);
        });

        // The picker opens at the note's current time. TimeSelectCallback writes the result into
        // the note and the time label.
        binding.rowTime.setOnClickListener(v -> {
            DialogLauncher.showTimePicker(context, note.getRemindTimeHour(), note.getRemindTimeMinute(), new TimeSelectCallback(this, note));
        });

        binding.rowRepeat.setOnClickListener(v -> {
            // The repeat choice opens at the note's current repeatMode. RepeatSelectCallback
            // stores the choice and refreshes the label.
            DialogLauncher.showSelectDialog(context, note.repeatMode, new RepeatSelectCallback(this, note));
        });

        binding.rowRingtone.setOnClickListener(v -> {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            // The picked ringtone goes to the activity's onActivityResult under requestCodeRingtone.
            // context must be an Activity, or this cast throws.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            ((Activity)context).startActivityForResult(intent, PrefKeys.requestCodeRingtone);
        });

        binding.btnCancel.setOnClickListener(v -> dismissDialog());
        binding.btnSave.setOnClickListener(v -> {
            EventLogger.logEvent("CREATE_NEW_REMINDER");
            int permissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
            if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PrefKeys.actionGetCalendarPermission);
                // The receiver is registered before the permission request, and
                // permissionRequested records this for the dismiss listener. context must be an
                // Activity for the request cast below.
                context.registerReceiver(permissionReceiver, intentFilter);
                permissionRequested = true;
                ActivityCompat.requestPermissions(
                        (Activity)context,
                        new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                        PrefKeys.requestCodeCalendarPermission
                );
            } else {
                saveReminder(note);
            }
        });

        // Unregisters the receiver only if this dialog registered it, then clears the flag so a
        // second dismiss does not unregister again.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                if (permissionRequested) {
                    context.unregisterReceiver(permissionReceiver);
                    permissionRequested = false;
                }
            }
        });
    }

    /**
     * The month is always two digits: month 3 prints as the year followed by "-03".
     */
    private void updateMonthTitle(int year, int month) {
        binding.tvDate.setText(String.format(
                "%d-%02d",
                year,
                month));
    }

    /**
     * repeatMode is a day count: 1 is daily, 7 weekly, 31 monthly and 365 yearly. Any other value,
     * including 0, shows no repeat. The method is package-visible so the select callbacks can call
     * it.
     */
    final void updateRepeatLabel(Note note) {
        if (note.repeatMode == 1) {
            binding.tvRepeat.setText(R.string.per_day);
        } else if (note.repeatMode == 7) {
            binding.tvRepeat.setText(R.string.per_week);
        } else if (note.repeatMode == 31) {
            binding.tvRepeat.setText(R.string.per_monty);
        } else if (note.repeatMode == 365) {
            binding.tvRepeat.setText(R.string.per_year);
        } else {
            binding.tvRepeat.setText(R.string.no_repeat);
        }
    }

    BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.actionGetCalendarPermission)) {
                saveReminder(note);
            }
        }
    };

    private void saveReminder(Note note) {
        EventLogger.logEvent("NOTE_REMIND_CREATED");
        dismissDialog();
        com.haibin.calendarview.Calendar selectedDay = binding.calendarView.getSelectedCalendar();
        note.setRemindDate(selectedDay.getYear(), selectedDay.getMonth(), selectedDay.getDay());
        NoteDatabase.getInstance().updateRemindInfo(note);
        // clickCallback may be null; in that case only storage and scheduling happen.
        if (clickCallback != null) {
            clickCallback.onClick(note);
        }
        schedule(context, note);
    }

    /** Sets the note's alarm as saving the reminder does; the editor calls it again once a new note has its id. */
    public static void schedule(Context context, Note note) {
        // The end time is one minute after remindTime, 60,000 ms later.
        ReminderScheduler.schedule(
                context,
                note.noteId,
                note.noteName,
                "test remind",
                note.repeatMode,
                note.remindTime,
                note.remindTime + 1000 * 60,
                1,
                new ReminderScheduler.ReminderCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(ReminderScheduler.ReminderCallback.ReminderInfo info) {
                    }
                });
    }
}
