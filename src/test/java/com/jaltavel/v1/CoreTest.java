package com.jaltavel.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EditionUtils;
import com.jaltavel.v1.utility.FileUtils2;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
