/*
 * Copies only the reminder time from the Note handed back by the reminder picker into the
 * activity's remindTime.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.Note;

class ReminderSelectHandler implements IOnClickCallback<Note> {
    final NoteDetailActivity activity;

    ReminderSelectHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(Note note) { this.activity.remindTime = note.remindTime; }
}
