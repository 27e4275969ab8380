package com.jaltavel.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;


import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EditionUtils;
import com.jaltavel.v1.utility.FileUtils2;
import com.jaltavel.v1.utility.ReminderScheduler;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.widget.AppWidget01Provider;
import com.jaltavel.v1.widget.WidgetStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CoreTest {

    @Test
    public void startOpensDatabaseWithFoldersAndPins() {
        NoteDatabase db = NoteDatabase.getInstance();
        db.insertDefaultData();
        assertEquals(3, db.findAllOrdered(Folder.class, "orderNum", false).size());
        Note note = new Note();
        note.noteContent = "[]";
        db.saveOrUpdate(note);
        int pin = db.bumpPin(note.noteId);
        assertEquals(pin, db.findNoteById(note.noteId).pin);
        assertTrue(EditionUtils.isPagerStyle());
        assertTrue(FileUtils2.getTempImageDir().startsWith(FileUtils2.getImageDir()));
    }

    @Test
    public void reminderFiresNotificationAndRepeats() {
        Context ctx = RuntimeEnvironment.getApplication();
        Note note = new Note();
        note.noteName = "Call";
        note.remindTime = System.currentTimeMillis() + 60000;
        NoteDatabase.getInstance().saveOrUpdate(note);
        boolean[] ok = {false};
        ReminderScheduler.schedule(ctx, note.noteId, note.noteName, "soon", 1, note.remindTime, note.remindTime + 60000, 1,
                new ReminderScheduler.ReminderCallback() {
                    public void onSuccess() { ok[0] = true; }
                    public void onError(ReminderScheduler.ReminderCallback.ReminderInfo info) { }
                });
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertTrue(ok[0]);
        new ReminderScheduler.ReminderReceiver().onReceive(ctx, fired);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Call", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertEquals(note.remindTime + 86400000L, shadowOf(am).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void widgetAddedForNoteShowsItsChecklist() {
        Note note = new Note();
        note.noteName = "Shopping";
        note.noteContent = "[{\"type\":\"type_upcoming\",\"content\":[{\"text\":\"Milk\",\"isChecked\":true}]}]";
        NoteDatabase.getInstance().saveOrUpdate(note);
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        WidgetStyleActivity activity = Robolectric.buildActivity(WidgetStyleActivity.class,
                new Intent().putExtra("noteId", note.noteId)).setup().get();
        GridView grid = activity.findViewById(R.id.gv_data);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        activity.findViewById(R.id.btn_add).performClick();
        int id = shadowOf(manager).createWidget(AppWidget01Provider.class, R.layout.app_widget_item_01);
        TextView title = shadowOf(manager).getViewFor(id).findViewById(R.id.tv_title);
        TextView row = shadowOf(manager).getViewFor(id).findViewById(R.id.tv_content);
        assertEquals("Shopping", title.getText().toString());
        assertEquals("Milk", row.getText().toString());
    }
}
