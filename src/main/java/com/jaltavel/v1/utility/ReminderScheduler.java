package com.jaltavel.v1.utility;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Note;

import java.util.Calendar;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Sets a note's reminder alarm. At its time ReminderReceiver shows a notification that opens the
 * note and, for a repeating reminder, sets the next one (repeatMode 1, 7, 31 or 365: a day, a week,
 * a month or a year later). One alarm per note: a new one replaces the old.
 */
public class ReminderScheduler {

    static final String CHANNEL_ID = "reminder";

    public interface ReminderCallback {
        void onSuccess();

        /** The reminder's time has passed and it does not repeat, so no alarm was set. */
        void onError(ReminderInfo info);

        class ReminderInfo {
        }
    }

    /** endMillis and method describe a calendar-style event; the alarm needs only the start. */
    public static void schedule(Context context, long noteId, String title, String description, int repeatMode,
                                long startMillis, long endMillis, int method, ReminderCallback callback) {
        long time = startMillis;
        while (repeatMode > 0 && time <= System.currentTimeMillis()) {
            time = next(time, repeatMode);
        }
        if (time <= System.currentTimeMillis()) {
            callback.onError(new ReminderCallback.ReminderInfo());
            return;
        }
        setAlarm(context, noteId, title, description, repeatMode, time);
        callback.onSuccess();
    }

    static long next(long time, int repeatMode) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (repeatMode == 31) {
            c.add(Calendar.MONTH, 1);
        } else if (repeatMode == 365) {
            c.add(Calendar.YEAR, 1);
        } else {
            c.add(Calendar.DAY_OF_YEAR, repeatMode);
        }
        return c.getTimeInMillis();
    }

    static void setAlarm(Context context, long noteId, String title, String description, int repeatMode, long time) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .putExtra("noteId", noteId).putExtra("title", title).putExtra("description", description)
                .putExtra("repeatMode", repeatMode).putExtra("time", time);
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) noteId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, time, pi);
    }

    public static class ReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long noteId = intent.getLongExtra("noteId", 0);
            Note note = NoteDatabase.getInstance().findNoteById(noteId);
            // A deleted note or a cleared reminder no longer notifies.
            if (note == null || note.status != Note.NOTE_STATUS_DEFAULT_0 || note.remindTime == 0) {
                return;
            }
            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            int repeatMode = intent.getIntExtra("repeatMode", 0);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The picked ringtone sounds through a channel of its own (a channel's sound is fixed once made).
            Uri sound = note.ringtone == null ? null : Uri.parse(note.ringtone);
            String channelId = sound == null ? CHANNEL_ID : CHANNEL_ID + sound.hashCode();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.remind), NotificationManager.IMPORTANCE_HIGH);
                if (sound != null) {
                    channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
                nm.createNotificationChannel(channel);
            }
            Intent open = new Intent(context, NoteDetailActivity.class)
                    .putExtra("folderId", note.folderId).putExtra("noteId", noteId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nm.notify((int) noteId, new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(sound)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, (int) noteId, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
            if (repeatMode > 0) {
                setAlarm(context, noteId, title, description, repeatMode, next(intent.getLongExtra("time", 0), repeatMode));
            }
        }
    }
}
