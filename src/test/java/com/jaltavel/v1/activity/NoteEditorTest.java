package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chinalwb.are.AREditText;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.utility.FileUtils2;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NoteEditorTest {

    @Test
    public void newNoteIsTypedAndSaved() {
        NoteDatabase.getInstance().insertDefaultData();
        Intent intent = new Intent().putExtra("folderId", 1L).putExtra("noteId", 0L);
        ActivityController<NoteDetailActivity> c = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup();
        NoteDetailActivity a = c.get();
        ShadowLooper.idleMainLooper();
        AREditText editor = a.binding.llContainer.getChildAt(0).findViewById(R.id.arEditText);
        editor.setText("Buy milk and bread");
        a.binding.imgSave.performClick();
        Note saved = (Note) NoteDatabase.getInstance().findById(Note.class, a.noteId);
        assertEquals("Buy milk and bread", saved.noteName);
        assertTrue(saved.noteContent.contains("type_edittext"));
    }

    @Test
    public void checklistItemIsAddedAndChecked() {
        Intent intent = new Intent().putExtra("folderId", 1L);
        NoteDetailActivity a = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        a.binding.includeToolbar.imgEvent.performClick();
        ShadowLooper.idleMainLooper();
        View list = a.binding.llContainer.findViewWithTag("type_upcoming");
        ((AREditText) list.findViewById(R.id.et_content)).setText("eggs");
        list.findViewById(R.id.img_checked).performClick();
        a.binding.etTitle.setText("Shop");
        a.binding.imgSave.performClick();
        String content = ((Note) NoteDatabase.getInstance().findById(Note.class, a.noteId)).noteContent;
        assertTrue(content, content.contains("\"text\":\"eggs\"") && content.contains("\"isChecked\":true"));
    }

    @Test
    public void savedNoteShowsItsBlocksAndPreviewsImages() throws Exception {
        File img = new File(FileUtils2.getImageDir(), "a.jpg");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(img));
        File pdf = new File(FileUtils2.getDocDir(), "b.pdf");
        new FileOutputStream(pdf).close();
        Note note = new Note();
        note.noteName = "Trip";
        note.folderId = 1;
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"hello\",\"style\":\"[]\"},"
                + "{\"type\":\"type_image\",\"content\":\"" + img + "\"},{\"type\":\"type_pdf\",\"content\":\"" + pdf + "\"},"
                + "{\"type\":\"type_record\",\"content\":{\"title\":\"x.m4a\"}},"
                + "{\"type\":\"type_upcoming\",\"content\":[{\"text\":\"eggs\",\"isChecked\":true}]}]";
        NoteDatabase.getInstance().saveOrUpdate(note);
        Intent intent = new Intent().putExtra("folderId", 1L).putExtra("noteId", note.noteId);
        NoteDetailActivity a = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(5, a.binding.llContainer.getChildCount());
        assertEquals(View.VISIBLE, a.binding.fabEdit.getVisibility());
        a.binding.llContainer.findViewWithTag("type_image").findViewById(R.id.img_cover).performClick();
        Intent preview = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        MultiplyPreviewActivity p = Robolectric.buildActivity(MultiplyPreviewActivity.class, preview).setup().get();
        assertEquals(1, ((ViewPager) p.findViewById(R.id.vp_pager)).getAdapter().getCount());
    }

    @Test
    public void sharedTextGoesIntoANewNoteAndPickerOpensEmpty() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "from another app");
        NoteDetailActivity a = Robolectric.buildActivity(NoteDetailActivity.class, share).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("from another app", a.currentEditText.getText().toString());
        ImportActivity.startPickSingle(a);
        Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        ImportActivity i = Robolectric.buildActivity(ImportActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(!i.findViewById(R.id.importTextView).isEnabled());
    }

    @Test
    public void doodleIsSavedAsImage() {
        DoodleActivity a = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.binding.clearButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent result = org.robolectric.Shadows.shadowOf(a).getResultIntent();
        assertTrue(new File(result.getStringExtra("key_image_path")).isFile());
    }
}
