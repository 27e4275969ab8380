/*
 * Receives an {hour, minute} int array from the time picker, sets that time on the shared note and
 * shows it, zero-padded, in the owning ReminderDialog's time label.
 */
package com.jaltavel.v1.view;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.vo.Note;

class TimeSelectCallback implements IOnClickCallback {
    final ReminderDialog owner;
    final Note note;

    TimeSelectCallback(ReminderDialog owner, Note note) {
        this.owner = owner;
        this.note = note;
    }

    @Override
    public void onClick(Object o) {
        int[] values = (int[]) o;
        note.setTime(values[0], values[1]);
        owner.binding.tvTime.setText(String.format("%02d:%02d", values[0], values[1]));
    }
}
