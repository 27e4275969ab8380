/*
 * Drives the home-screen widgets through Robolectric's ShadowAppWidgetManager. Widgets are created
 * for the six providers, tapped to reach the note picker, and bound to a saved note. Their remote
 * views are then checked after picking, editing and choosing a style. The helpers build on each
 * other: note() saves the test note in folder 2, picker() opens a widget's picker on that folder's
 * tab, pick() taps its first row, and boundWidget() chains them for an AppWidget03Provider widget.
 */
package com.jaltavel.v1.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.activity.HowAddWidgetActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.SelectNotesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * One shadow of the app's AppWidgetManager per test instance; createWidget and getViewFor use
     * it to play the launcher's part.
     */
    ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

    /** Taps the widget as the home screen does and opens the screen its PendingIntent starts. */
    Activity tap(int id) {
        // The click goes to ll_main_container, so each widget layout tapped here must contain that
        // view.
        launcher.getViewFor(id).findViewById(R.id.ll_main_container).performClick();
        // getNextStartedActivity removes the intent from the application's record of started
        // activities, so each tap consumes one; it is null if the click started nothing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppRun.open(next);
    }

    /**
     * Reads the widget's current remote views, so it reflects the latest update pushed to that id.
     */
    String title(int id) {
        return ((TextView) launcher.getViewFor(id).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachNewWidgetShowsItsEmptyLayoutAndOpensThePicker() {
        AppRun.main();
        // PROVIDERS and LAYOUTS are paired by index, and the first six pairs match the six styles
        // the style screen lists.
        for (int i = 0; i < 6; i++) {
            int id = launcher.createWidget(WidgetStyleActivity.PROVIDERS[i].asSubclass(AppWidgetBase.class), WidgetStyleActivity.LAYOUTS[i]);
            View view = launcher.getViewFor(id);
            // A widget with no note shows the add icon and an empty title. Its tap must hand its
            // own id to SelectNotesActivity as appWidgetId; -1 is only the missing default.
            assertEquals(View.VISIBLE, view.findViewById(R.id.img_widget_add).getVisibility());
            assertEquals("", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(id, ((SelectNotesActivity) tap(id)).getIntent().getIntExtra("appWidgetId", -1));
        }
    }

    /** Saves a note with a title, a text, an image and a ticked checklist row in folder 2. */
    static Note note() throws Exception {
        // The image is written before the note so the note's image block points at a real JPEG
        // that the widget can decode into a drawable.
        File img = new File(AppDirs.getImageDir(), "w.jpg");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(img));
        Note note = new Note();
        note.noteName = "Trip";
        note.folderId = 2;
        // A JSON array of three blocks: text with an empty style list, an image whose content is
        // the file path, and a checklist with one ticked row. The widget checks expect three rows
        // in this order.
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"hello\",\"style\":\"[]\"},{\"type\":\"type_image\",\"content\":\""
                + img + "\"},{\"type\":\"type_upcoming\",\"content\":[{\"text\":\"eggs\",\"isChecked\":true}]}]";
        NoteDatabase.getInstance().saveOrUpdate(note);
        return note;
    }

    /** Opens the picker from a new widget's tap and turns to the tab of folder 2. */
    SelectNotesActivity picker(int id) throws Exception {
        AppRun.main();
        note();
        SelectNotesActivity picker = (SelectNotesActivity) tap(id);
        ArrayList<View> tab = new ArrayList<>();
        // findViewsWithText adds each view whose text contains the string, ignoring case. The list
        // is never cleared, so once one poll finds the tab the condition stays true; the label's
        // parent is then clicked as the tab.
        AppRun.await(() -> { picker.getWindow().getDecorView().findViewsWithText(tab, "Category 2", View.FIND_VIEWS_WITH_TEXT); return !tab.isEmpty(); });
        ((View) tab.get(0).getParent()).performClick();
        // Waits until folder 2's list has laid out a row, which needs the note saved by note().
        AppRun.await(() -> row(picker, 2) != null);
        return picker;
    }

    /** The first note row that a screen lists for a folder. */
    static View row(FragmentActivity a, long folderId) {
        // Scans all attached fragments and stops at the first NoteListFragment for the folder that
        // has a view. The result is null when no such fragment exists yet, and also when its
        // RecyclerView has no children yet, since getChildAt(0) is then null.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof NoteListFragment && ((NoteListFragment) f).getFolder().folderId == folderId && f.getView() != null)
                return ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getChildAt(0);
        return null;
    }

    static void pick(SelectNotesActivity picker) {
        // Tapping the row must bind the note and close the picker.
        row(picker, 2).performClick();
        assertTrue(picker.isFinishing());
    }

    /**
     * Saves the note and binds it to a fresh AppWidget03Provider widget through the picker,
     * returning the widget id for tests that start from a bound widget.
     */
    int boundWidget() throws Exception {
        int id = launcher.createWidget(AppWidget03Provider.class, R.layout.app_widget_item_03);
        pick(picker(id));
        return id;
    }

    @Test
    public void pickerShowsTheFoldersAddsAndBindsThePickedNote() throws Exception {
        int id = launcher.createWidget(AppWidget03Provider.class, R.layout.app_widget_item_03);
        SelectNotesActivity picker = picker(id);
        ArrayList<View> tabs = new ArrayList<>();
        // The trailing space limits the match to the folder tabs, though any other view containing
        // "Category " would also count.
        picker.getWindow().getDecorView().findViewsWithText(tabs, "Category ", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(3, tabs.size());
        picker.findViewById(R.id.btn_add_note).performClick();
        // Add-note must pass the current tab's folder, 2; 0 is only the missing default.
        assertEquals(2, shadowOf(picker).getNextStartedActivity().getLongExtra("folderId", 0));
        pick(picker);
        assertEquals("Trip", title(id));
        ViewGroup rows = launcher.getViewFor(id).findViewById(R.id.ll_content_container);
        // One row per content block: text, image, then checklist, in the order note() stored them.
        assertEquals(3, rows.getChildCount());
        assertEquals("hello", ((TextView) rows.getChildAt(0)).getText().toString());
        assertTrue(((ImageView) rows.getChildAt(1)).getDrawable() != null);
        // getCreatedFromResId tells which resource the drawable was made from, so the ticked row
        // must use ic_check_black.
        assertEquals(R.mipmap.ic_check_black, shadowOf(((ImageView) rows.getChildAt(2).findViewById(R.id.img_checked)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void boundWidgetOpensItsNote() throws Exception {
        // Tapping a bound widget must open a screen whose et_title holds the note's name.
        TextView title = tap(boundWidget()).findViewById(R.id.et_title);
        assertEquals("Trip", title.getText().toString());
    }

    @Test
    public void savingTheNoteUpdatesItsWidget() throws Exception {
        int id = boundWidget();
        // The title is changed only after btn_float_edit is clicked, and the save click is what
        // must push the new title to the widget bound to this note.
        Activity editor = tap(id);
        TextView title = editor.findViewById(R.id.et_title);
        editor.findViewById(R.id.btn_float_edit).performClick();
        title.setText("Holiday");
        editor.findViewById(R.id.img_save).performClick();
        // The widget update can land after the click returns, so the test waits for the new title.
        AppRun.await(() -> title(id).equals("Holiday"));
        assertEquals("Holiday", title(id));
    }

    @Test
    public void styleScreenOffersSixStylesHelpsAndBindsTheChosenStyleToANote() throws Exception {
        // Saved before the main screen opens, so folder 2's list has a row for the long press
        // below.
        note();
        MainActivity main = AppRun.main();
        main.findViewById(R.id.ll_widget).performClick();
        Activity styles = AppRun.follow(main);
        GridView grid = styles.findViewById(R.id.gv_data);
        assertEquals(6, grid.getAdapter().getCount());
        // Selects position 1, the second style, with id 1; a null view is enough for the click
        // callback.
        grid.performItemClick(null, 1, 1);
        styles.findViewById(R.id.btn_add).performClick();
        // In this first pass, before pin support is reported, the dialog's tv_add must lead to
        // HowAddWidgetActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        assertTrue(AppRun.follow(styles) instanceof HowAddWidgetActivity);

        // From here the shadow reports that widgets can be pinned, so the second pass ends in a
        // created widget rather than the help screen.
        launcher.setRequestPinAppWidgetSupported(true);
        AppRun.await(() -> row(main, 2) != null);
        row(main, 2).performLongClick();
        // Picks the first entry of the long-press menu, which must lead back to the style screen
        // followed next.
        AppRun.choose(0);
        styles = AppRun.follow(main);
        grid = styles.findViewById(R.id.gv_data);
        // Position 4 picks the fifth style; the widget created below must then show the
        // long-pressed note.
        grid.performItemClick(null, 4, 4);
        styles.findViewById(R.id.btn_add).performClick();
        // createWidget plays the launcher completing the pin, and the new widget must already
        // carry the note's title.
        int id = launcher.createWidget(AppWidget05Provider.class, R.layout.app_widget_item_05);
        assertEquals("Trip", title(id));
    }
}
