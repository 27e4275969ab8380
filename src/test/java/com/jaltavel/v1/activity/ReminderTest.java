/*
 * Robolectric tests of note reminders, from the editor's reminder dialog through to alarms,
 * notifications and the reminders screen. open() saves one note, starts the app and opens the note
 * in NoteDetailActivity. setReminder() fills in the dialog: first day of next month, a chosen hour
 * at minute 5, a repeat option found by its tag, and a ringtone returned from a faked picker
 * result. Saving needs calendar permission; without it the editor asks and stores nothing until
 * the permission result arrives. Tests fire alarms by sending their PendingIntents, then check the
 * notification, the next alarm and what the note opens.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.ReminderDialog;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ReminderTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AlarmManager, so alarms the code schedules can be read and fired.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * The fixed ringtone URI returned from the picker; later compared with note.ringtone and with
     * the notification channel's sound.
     */
    Uri tone = Uri.parse("content://media/internal/audio/media/7");
    MainActivity main;
    Note note;

    /** A note in the database, the app started, and the note opened from the main list. */
    NoteDetailActivity open() {
        note = new Note();
        note.noteName = "Call mom";
        note.folderId = 1;
        note.noteContent = "[]";
        // above the first start's notes, so it is the list's first
        note.orderNum = 3;
        NoteDatabase.getInstance().saveOrUpdate(note);
        main = AppRun.main();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Child 0 is this note because of its orderNum.
        list.getChildAt(0).performClick();
        return (NoteDetailActivity) AppRun.follow(main);
    }

    /** Opens the reminder dialog and picks the next month's first day, the time, the repeat mode (tag) and the ringtone. */
    Dialog setReminder(NoteDetailActivity editor, int hour, String repeat) {
        // Returns the reminder dialog unsaved, so a caller can still change the month or press
        // save.
        editor.binding.imgEditTime.performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.btn_next_month).performClick();
        reminder.findViewById(R.id.row_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        // The TimePicker is the first child of the time_picker container.
        TimePicker picker = (TimePicker) ((ViewGroup) time.findViewById(R.id.time_picker)).getChildAt(0);
        picker.setHour(hour);
        picker.setMinute(5);
        time.findViewById(R.id.btn_confirm).performClick();
        reminder.findViewById(R.id.row_repeat).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // Options are found by tag; the tests use "7" (stored as repeatMode 7) and "1" (daily).
        choice.findViewById(R.id.option_container).findViewWithTag(repeat).performClick();
        choice.findViewById(R.id.btn_ok).performClick();
        reminder.findViewById(R.id.row_ringtone).performClick();
        // The ringtone row starts the system picker for a result, and the test answers it with
        // tone.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        return reminder;
    }

    void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    Note saved() {
        return NoteDatabase.getInstance().findNoteById(note.noteId);
    }

    /** Opens the reminders screen from the menu: the time on its one row, or null for the empty view. */
    String listed() {
        main.binding.itemMenu.remind.performClick();
        RemindActivity remind = (RemindActivity) AppRun.follow(main);
        if (remind.binding.llNoData.getVisibility() == View.VISIBLE) return null;
        RecyclerView list = remind.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
    }

    @Test
    public void reminderIsSetFromTheEditor() {
        NoteDetailActivity editor = open();
        Dialog reminder = setReminder(editor, 9, "7");
        reminder.findViewById(R.id.btn_next_month).performClick();
        // Going forward and back a month must not lose the chosen day.
        reminder.findViewById(R.id.btn_prev_month).performClick();
        reminder.findViewById(R.id.btn_save).performClick();
        // Without calendar permission, save stores no time and asks for WRITE_CALENDAR first.
        assertEquals(0, saved().remindTime);
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        grantCalendar();
        // Simulates the grant callback; only then is the reminder saved.
        editor.onRequestPermissionsResult(PrefKeys.requestCodeCalendarPermission, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.settle(5);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(saved().remindTime);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        // A run in any month M expects day 01 of month M+1 at 09:05, the hour and minute picked in
        // setReminder.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(month.getTime()) + "-01 09:05",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()));
        assertEquals(7, saved().repeatMode);
        // The scheduled alarm must fire exactly at the stored time.
        assertEquals(saved().remindTime, alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(tone.toString(), saved().ringtone);
    }

    @Test
    public void reminderDialogClosedAfterAskingForPermissionClosesAgainWhenShownAgain() {
        NoteDetailActivity editor = open();
        ReminderDialog dialog = new ReminderDialog(editor);
        dialog.show(note, null);
        // Save without permission leaves the dialog waiting on the request; cancel then closes it.
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        AppRun.settle(1);
        dialog.show(note, null);
        // After show() is called again, cancel must still close the dialog.
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        AppRun.settle(1);
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void reminderFiresNotifiesOpensNoteAndRepeats() throws Exception {
        grantCalendar();
        NoteDetailActivity editor = open();
        setReminder(editor, 23, "1").findViewById(R.id.btn_save).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Sending the PendingIntent stands for the alarm going off.
        alarm.operation.send();
        AppRun.settle(5);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Call mom", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(tone, nm.getNotificationChannel(shown.getChannelId()).getSound());
        // Daily repeat puts the next alarm one day after the fired one.
        assertEquals(alarm.triggerAtTime + DateUtils.DAY_IN_MILLIS, alarms.getNextScheduledAlarm().triggerAtTime);
        NoteDetailActivity opened = (NoteDetailActivity) AppRun.open(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("Call mom", opened.binding.etTitle.getText().toString());
    }

    @Test
    public void reminderOnNewNoteFiresOnceSaved() throws Exception {
        grantCalendar();
        NoteDetailActivity editor = NoteEditorTest.newNote();
        NoteEditorTest.type(NoteEditorTest.editor(editor), "Buy milk");
        // The reminder is set before the new note has been saved.
        setReminder(editor, 23, "7").findViewById(R.id.btn_save).performClick();
        editor.binding.imgSave.performClick();
        note = NoteDatabase.getInstance().findNoteById(editor.noteId);
        assertEquals(tone.toString(), note.ringtone);
        // Fires every scheduled alarm, so the single notification below proves no extra reminder
        // was posted.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarm.operation.send();
        AppRun.settle(5);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Buy milk", shown.extras.getString(Notification.EXTRA_TITLE));
        Calendar week = Calendar.getInstance();
        week.setTimeInMillis(note.remindTime);
        // Calendar.DATE adds seven calendar days, matching the weekly repeat even across a clock
        // change.
        week.add(Calendar.DATE, 7);
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == week.getTimeInMillis()));
        NoteDetailActivity opened = (NoteDetailActivity) AppRun.open(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("Buy milk", opened.binding.etTitle.getText().toString());
    }

    @Test
    public void remindersScreenListsNotesWithReminders() {
        open();
        // With no reminder set, the reminders screen shows its empty view.
        assertNull(listed());
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        note.remindTime = at.getTimeInMillis();
        // Sets a reminder for the next day directly in the database, with no alarm involved.
        NoteDatabase.getInstance().updateRemindInfo(note);
        assertEquals(new SimpleDateFormat("HH:mm yyyy-MM-dd").format(at.getTime()), listed());
    }

    @Test
    public void changingReminderReplacesAlarmAndListedTime() throws Exception {
        grantCalendar();
        NoteDetailActivity editor = open();
        setReminder(editor, 8, "1").findViewById(R.id.btn_save).performClick();
        // Daily is selected now: tapping it again clears the repeat.
        setReminder(editor, 22, "1").findViewById(R.id.btn_save).performClick();
        assertEquals(0, saved().repeatMode);
        // The second save replaces the first alarm instead of adding one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(saved().remindTime, alarm.triggerAtTime);
        alarm.operation.send();
        AppRun.settle(5);
        // With no repeat, firing leaves no alarm behind, but the note keeps its time and stays
        // listed.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(new SimpleDateFormat("HH:mm yyyy-MM-dd").format(new Date(saved().remindTime)), listed());
    }
}
