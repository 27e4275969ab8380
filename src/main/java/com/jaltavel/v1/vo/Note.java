/*
 * Note row in the note table, with reminder helpers that read and edit remindTime, a millisecond
 * timestamp, through Calendar in the default time zone. A remindTime of 0 means no reminder to the
 * getters, which then return 0, while the setters first seed it with the current time so the
 * fields they leave untouched come from now.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@Table(name = "note")
public class Note extends SerializableObject implements Serializable {

    /**
     * Fields with Column annotations are persisted; viewStyle and isSelected below are in-memory
     * only.
     */
    @Column(isId = true, name = "noteId")
    public long noteId;
    @Column(name = "noteContent")
    public String noteContent;
    @Column(name = "noteDate")
    public long noteDate;
    @Column(name = "folderId")
    public long folderId;
    @Column(name = "locked")
    public long locked;
    @Column(name = "status")
    public long status;
    @Column(name = "fontSize")
    public int fontSize;
    @Column(name = "fontPath")
    public String fontPath;
    @Column(name = "background")
    public String background;
    @Column(name = "fontName")
    public String fontName;
    @Column(name = "noteModifyDate")
    public long noteModifyDate;
    @Column(name = "isDefault")
    public long isDefault;
    @Column(name = "guid")
    public String guid;
    public int viewStyle;

    public boolean isSelected;

    @Column(name = "isFavor")
    public long isFavor;

    @Column(name = "pin")
    public int pin;

    //备忘录名称
    @Column(name = "noteName")
    public String noteName;

    //提醒时间
    @Column(name = "remindTime")
    public long remindTime;

    @Column(name = "ringtone")
    public String ringtone;

    @Column(name = "tagIds")
    public String tagIds;

    @Column(name = "orderNum")
    public long orderNum;

    @Column(name = "noteRecord")
    public String noteRecord;

    @Column(name = "style")
    public String style;

    @Column(name = "noteUpcoming")
    public String noteUpcoming;

    @Column(name = "repeatMode")
    public int repeatMode;

    //获取提醒时间的时
    public int getRemindTimeHour() {
        int rev = 0;
        // Returns the 24-hour value 0–23; a remindTime of 0 or less gives 0 without touching
        // Calendar.
        if (remindTime > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(remindTime);
            rev = c.get(Calendar.HOUR_OF_DAY);
        }
        return rev;
    }

    //获取提醒时间的分
    public int getRemindTimeMinute() {
        int rev = 0;
        // A remindTime of 0 or less gives minute 0, matching the hour getter.
        if (remindTime > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(remindTime);
            rev = c.get(Calendar.MINUTE);
        }
        return rev;
    }

    public void setRemindDate(int year, int monthOfYear, int dayOfMonth) {
        if (this.remindTime == 0) {
            this.remindTime = new Date().getTime();
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.remindTime);

        c.set(Calendar.YEAR, year);
        // Callers pass a 1-based month while Calendar months are 0-based, so monthOfYear 3 is
        // stored as MONTH 2, which is March; hour, minute and seconds are kept from the previous
        // value.
        c.set(Calendar.MONTH, monthOfYear - 1);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        remindTime = c.getTimeInMillis();
    }

    public void setTime(int hourOfDay, int minute) {
        if (this.remindTime == 0) {
            this.remindTime = new Date().getTime();
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.remindTime);

        // Only hour and minute change; the date and the seconds and milliseconds of the earlier
        // value are kept, so a reminder first seeded from now keeps those seconds.
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);

        remindTime = c.getTimeInMillis();
    }

    /**
     * Values for status: 1 marks a note as deleted, 0 is the normal state.
     */
    public static final int NOTE_STATUS_DELETE_1 = 1;
    //正常状态
    public static final int NOTE_STATUS_DEFAULT_0 = 0;
}
