package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScreensTest {

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private void nameDialog(View button, String name) {
        button.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        d.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void everyScreenInflates() {
        Class<?>[] titled = {TagActivity.class, CategoryActivity.class, FavorActivity.class, RecycleActivity.class,
                RemindActivity.class, SelectNotesActivity.class, BackupSyncActivity.class, BackupHistoryActivity.class,
                LockActivity.class, SettingActivity.class, HowAddWidgetActivity.class};
        for (Class<?> cls : titled) {
            Activity a = open((Class<? extends Activity>) cls, new Intent());
            assertEquals(cls.getSimpleName(), a.getTitle().toString(),
                    ((TextView) a.findViewById(R.id.txv_common_title)).getText().toString());
        }
        open(BackupActivity_v1.class, new Intent());
        Tag tag = new Tag();
        tag.tagName = "Work";
        assertEquals("Work", open(TagNotesActivity.class, new Intent().putExtra("tag", tag)).getTitle());
    }

    @Test
    public void tagsAreAddedAndReordered() {
        TagActivity a = open(TagActivity.class, new Intent());
        nameDialog(a.binding.addButton, "Work");
        nameDialog(a.binding.addButton, "Home");
        assertEquals("Home", a.tags.get(0).tagName);
        assertEquals(View.INVISIBLE, a.binding.emptyView.getVisibility());
        a.tagAdapter.onItemMove(0, 1);
        assertEquals("Work", NoteDatabase.getInstance().findAllTags().get(0).tagName);
    }

    @Test
    public void categoryIsAdded() {
        CategoryActivity a = open(CategoryActivity.class, new Intent());
        nameDialog(a.binding.btnAddCategory, "Trips");
        assertEquals("Trips", a.categories.get(a.categories.size() - 1).folderName);
        assertEquals("Trips", NoteDatabase.getInstance().findFolderByName("Trips").folderName);
    }

    @Test
    public void searchFindsNotes() {
        for (String name : new String[]{"Shopping list", "Ideas"}) {
            Note n = new Note();
            n.noteName = name;
            n.folderId = 1L;
            NoteDatabase.getInstance().saveOrUpdate(n);
        }
        SearchActivity a = open(SearchActivity.class, new Intent());
        a.binding.etSearch.setText("Shopping");
        a.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, a.folder.noteList.size());
        assertEquals(View.INVISIBLE, a.binding.llNoData.getVisibility());
    }

    @Test
    public void settingsDateFormatAndBackupFiles() {
        SettingActivity s = open(SettingActivity.class, new Intent());
        String before = s.binding.tvDate.getText().toString();
        s.binding.llClearData.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) d.findViewById(R.id.format_container)).getChildAt(1).performClick();
        d.findViewById(R.id.confirm_button).performClick();
        assertNotEquals(before, s.binding.tvDate.getText().toString());

        BackupSyncActivity b = open(BackupSyncActivity.class, new Intent());
        b.binding.layoutLocalBackup.performClick();
        assertEquals(BackupHistoryActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
