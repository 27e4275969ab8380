/*
 * Receives the repeat mode chosen for a reminder, stores it on the shared note as an int day count
 * and refreshes the owning ReminderDialog's repeat label.
 */
package com.jaltavel.v1.view;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.Note;

class RepeatSelectCallback implements IOnClickCallback {
    final ReminderDialog owner;
    final Note note;

    RepeatSelectCallback(ReminderDialog owner, Note note) {
        this.owner = owner;
        this.note = note;
    }

    @Override
    public void onClick(Object o) {
        note.repeatMode = Utility.getSafeInt32(o);
        owner.updateRepeatLabel(note);
    }
}
