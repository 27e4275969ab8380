/*
 * Drives the note editor screen, NoteDetailActivity, under Robolectric. Most tests reach the
 * editor from MainActivity, either through its new-note view or by saving a Note and tapping its
 * row. They then click toolbar views, type into the AREditText, and check both the widgets and the
 * Note that NoteDatabase stored. Posted and delayed work, such as the autosave, only runs when the
 * main looper is idled for a set number of milliseconds, so results are checked after an idle
 * call. Popups and dialogs are read as the newest window from WindowManagerGlobal or through
 * ShadowDialog.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.ListBulletSpan;
import com.chinalwb.are.spans.ListNumberSpan;
import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Robolectric runs these tests on the JVM with MyApplication as the application object.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NoteEditorTest {

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then. Without it,
     * clicks that post work, and the autosave the first test waits 2100 ms for, would not have
     * happened yet when asserted.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the view showing text in the newest window (a popup, dialog or screen) that shows it. */
    static void tap(String text) {
        // Walks the window list from its end, so a text that also appears on the screen beneath a
        // popup is tapped in the popup.
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Only shown TextViews count, and their text must equal the wanted string exactly.
            // contentEquals compares characters, so spans on the text do not matter.
            View v = AppRun.find(windows.get(i), x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
            if (v == null) continue;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            // The click goes to the nearest view that has a click listener, found by the climb
            // above. A row or menu item often holds the listener rather than its label, so this
            // may be an ancestor of the text view.
            v.performClick();
            idle(50);
            return;
        }
        // Reached when no window shows the text, failing the test with the text that was sought.
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Returns the root view of the last window in the list, used to grab a popup or panel right
     * after the click that opened it.
     */
    static View window() {
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /**
     * Opens a blank editor by clicking the new-note view and casting the activity AppRun.follow
     * returns for main. A note made this way keeps noteId 0 until something saves it, as the first
     * test checks.
     */
    static NoteDetailActivity newNote() {
        MainActivity main = AppRun.main();
        main.findViewById(R.id.tv_new_note).performClick();
        NoteDetailActivity a = (NoteDetailActivity) AppRun.follow(main);
        idle(200);
        return a;
    }

    /** Saves the note in folder 1, then opens it by tapping it in the list of the main screen. */
    static NoteDetailActivity open(Note n) {
        // Folder 1 is set before saving so the note is listed on the main screen. Rows carry a
        // Note as their view tag and are matched on noteId, so saveOrUpdate must have filled in
        // n.noteId.
        n.folderId = 1;
        NoteDatabase.getInstance().saveOrUpdate(n);
        MainActivity main = AppRun.main();
        AppRun.find(main.getWindow().getDecorView(), v -> v.getTag() instanceof Note && ((Note) v.getTag()).noteId == n.noteId).performClick();
        NoteDetailActivity a = (NoteDetailActivity) AppRun.follow(main);
        idle(200);
        return a;
    }

    /**
     * Builds an unsaved note whose content is a one-element JSON array: a type_edittext block with
     * the text and an empty style list. The text is pasted in unescaped, so it must hold no quotes
     * or backslashes. The background is two comma-separated colours.
     */
    static Note note(String name, String text) {
        Note n = new Note();
        n.noteName = name;
        n.background = "#FBF2D5,#FBF2D5";
        n.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + text + "\",\"style\":\"[]\"}]";
        return n;
    }

    static AREditText editor(NoteDetailActivity a) {
        // The text box is the arEditText inside the first child of the content container.
        return a.binding.llContainer.getChildAt(0).findViewById(R.id.arEditText);
    }

    /** Types at the cursor, as the keyboard does. */
    static void type(AREditText e, String text) {
        // Inserts through the Editable so text watchers see it as typing. The selection start is
        // clamped to 0 because a view with no selection reports -1.
        e.getText().insert(Math.max(0, e.getSelectionStart()), text);
    }

    static Note saved(long id) {
        // Reads the stored copy back by id, so asserts see what the editor persisted rather than
        // its in-memory state.
        return (Note) NoteDatabase.getInstance().findById(Note.class, id);
    }

    @Test
    public void writeSaveAutosaveAndBackToList() {
        // An empty note must not be stored: saving shows the not_save_empty toast and the id stays
        // 0.
        NoteDetailActivity empty = newNote();
        empty.binding.imgSave.performClick();
        assertEquals(empty.getString(R.string.not_save_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, empty.noteId);

        NoteDetailActivity a = newNote();
        // After setText and 2100 ms of idle, the autosave has stored the note. With no title
        // typed, the text becomes the stored name.
        editor(a).setText("milk and bread");
        idle(2100);
        assertEquals("milk and bread", saved(a.noteId).noteName);
        editor(a).append(" and eggs");
        idle(2100);
        assertTrue(saved(a.noteId).noteContent.contains("milk and bread and eggs"));
        // An explicit save with a title overwrites the name. The editor then closes back to the
        // main screen, whose list shows the new title.
        a.binding.etTitle.setText("Shop");
        a.binding.imgSave.performClick();
        Note n = saved(a.noteId);
        assertEquals("Shop", n.noteName);
        assertTrue(n.noteContent.contains("milk and bread"));
        Activity list = AppRun.follow(a);
        assertTrue(list instanceof MainActivity);
        assertNotNull(AppRun.find(list.getWindow().getDecorView(), v -> v instanceof TextView && "Shop".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void savedNoteOpensInViewModeWithLinks() {
        Tag tag = new Tag();
        tag.tagName = "Work";
        // The tag is saved first so its tagId is set. tagIds wraps each id in commas, as in ,3,
        // for one tag with id 3.
        NoteDatabase.getInstance().saveOrUpdate(tag);
        Note n = note("Trip", "see https://example.com now");
        n.tagIds = "," + tag.tagId + ",";
        n.background = "#112233,#445566";
        NoteDetailActivity a = open(n);
        assertEquals("Trip", a.binding.etTitle.getText().toString());
        assertEquals("see https://example.com now", editor(a).getText().toString());
        assertEquals("Work", ((TextView) a.binding.llTagContainer.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(a.binding.mainContent.getBackground());
        // A saved note opens in view mode, where the edit button is visible and isEditMode is
        // false.
        assertEquals(View.VISIBLE, a.binding.fabEdit.getVisibility());
        assertFalse(a.isEditMode);
        // In view mode the URL is a clickable span, and clicking it must start an activity whose
        // data is the link.
        editor(a).getUrls()[0].onClick(editor(a));
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com"), link.getData());
        // Entering edit mode removes the link spans.
        a.binding.fabEdit.performClick();
        assertTrue(a.isEditMode);
        assertEquals(0, editor(a).getUrls().length);
    }

    @Test
    public void noteOpenedWithASearchKeywordShowsItAndSavesIt() {
        Note n = note("Trip to Rome", "pack the bags");
        n.folderId = 1;
        NoteDatabase.getInstance().saveOrUpdate(n);
        MainActivity main = AppRun.main();
        // The keyword is lower case while the title says Rome, so matching ignores case.
        // Characters 8 to 12 of "Trip to Rome" are exactly Rome, and one highlight span must cover
        // them.
        NoteDetailActivity a = (NoteDetailActivity) AppRun.open(new Intent(main, NoteDetailActivity.class)
                .putExtra("folderId", 1L).putExtra("noteId", n.noteId).putExtra("keyword", "rome"));
        assertEquals("Trip to Rome", a.binding.etTitle.getText().toString());
        assertEquals(1, a.binding.etTitle.getText().getSpans(8, 12, BackgroundColorSpan.class).length);
        assertEquals("pack the bags", editor(a).getText().toString());
        // Saving after entering edit mode must still store the body text.
        a.binding.fabEdit.performClick();
        a.binding.imgSave.performClick();
        assertTrue(saved(n.noteId).noteContent.contains("pack the bags"));
    }

    @Test
    public void undoRedoButtonsFollowHistory() {
        NoteDetailActivity a = newNote();
        // Icons are compared by the resource they were created from. A new note has nothing to
        // undo, and each text change records a history step.
        assertEquals(R.mipmap.ic_undo_disable, shadowOf(a.binding.imgUndo.getDrawable()).getCreatedFromResId());
        editor(a).setText("abc");
        assertEquals(R.mipmap.ic_undo, shadowOf(a.binding.imgUndo.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_redo_disable, shadowOf(a.binding.imgRedo.getDrawable()).getCreatedFromResId());
        // Undoing the single setText step empties the text and enables redo. Redo then puts abc
        // back.
        a.binding.imgUndo.performClick();
        assertEquals("", editor(a).getText().toString());
        assertEquals(R.mipmap.ic_redo, shadowOf(a.binding.imgRedo.getDrawable()).getCreatedFromResId());
        a.binding.imgRedo.performClick();
        assertEquals("abc", editor(a).getText().toString());
    }

    @Test
    public void selectedTextIsFormattedSavedAndShownAgain() {
        NoteDetailActivity a = newNote();
        AREditText e = editor(a);
        e.setText("hello world");
        // Selecting the first five characters, hello, shows the font bar. Each style button is
        // clicked once, and tvReduce twice after one tvAdd.
        e.setSelection(0, 5);
        assertEquals(View.VISIBLE, a.binding.llFontConfig.getVisibility());
        for (View b : new View[]{a.binding.imgBold, a.binding.imgItalic, a.binding.imgUnderline, a.binding.imgThrough, a.binding.imgAlign, a.binding.tvAdd, a.binding.tvReduce, a.binding.tvReduce})
            b.performClick();
        a.binding.imgForegroundColor.performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_colors)).performItemClick(null, 4, 0);
        a.binding.imgBackgroundColor.performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_colors)).performItemClick(null, 5, 0);
        a.binding.etTitle.setText("Styled");
        a.binding.imgSave.performClick();
        // Spans are stored as JSON text inside the content string, which is itself JSON, so the
        // quotes around each type name appear escaped. Every listed span type must be present.
        String style = saved(a.noteId).noteContent;
        for (String t : new String[]{"style", "underline", "strike", "align", "color", "bgcolor", "size_dip"})
            assertTrue(t, style.contains("\\\"type\\\":\\\"" + t + "\\\""));
        // Reopening the saved note must rebuild the spans on hello: bold and italic as two
        // StyleSpans, plus one underline.
        Spanned shown = editor(open(saved(a.noteId))).getText();
        assertEquals(2, shown.getSpans(0, 5, StyleSpan.class).length);
        assertEquals(1, shown.getSpans(0, 5, UnderlineSpan.class).length);
    }

    @Test
    public void textStyleAppliesAndIsKeptForNewNotesOfTheFolder() {
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgFont.performClick();
        // The font popup is taken as the newest window, then a short idle lets its list lay out
        // rows before they are read.
        View popup = window();
        idle(50);
        ListView fonts = popup.findViewById(R.id.lv_fonts);
        ArrayList<Typeface> faces = new ArrayList<>();
        for (int i = 0; i < fonts.getChildCount(); i++) {
            assertEquals(a.getString(R.string.font_sample), ((TextView) fonts.getChildAt(i)).getText().toString());
            faces.add(((TextView) fonts.getChildAt(i)).getTypeface());
        }
        // Every row shows the same sample text, and three distinct typefaces must appear across
        // the rows.
        assertEquals(3, faces.stream().distinct().count());
        popup.findViewById(R.id.rteBold).performClick();
        popup.findViewById(R.id.tv_add).performClick();
        // ll_apply_all also makes the style the folder's default. That is why a later new note in
        // the folder starts at size 19.
        popup.findViewById(R.id.ll_apply_all).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        assertTrue(a.noteStyle.isBold);
        assertEquals(19, a.noteStyle.fontSize);
        // Text typed after the style change carries a bold StyleSpan over its three characters.
        type(editor(a), "big");
        assertEquals(1, editor(a).getText().getSpans(0, 3, StyleSpan.class).length);
        assertEquals(19, UserPrefs.getFolderFontStyle(a.folderId).fontSize);
        NoteDetailActivity b = newNote();
        assertEquals(19, b.noteStyle.fontSize);
    }

    /** The numbered items of the editor in order, each as "number. text". */
    static List<String> items(AREditText e) {
        Spanned t = e.getText();
        // Spans are sorted by start position because getSpans does not promise document order.
        return Arrays.stream(t.getSpans(0, t.length(), ListNumberSpan.class)).sorted(Comparator.comparingInt(t::getSpanStart))
                .map(n -> n.getNumber() + ". " + t.subSequence(t.getSpanStart(n), t.getSpanEnd(n))).collect(Collectors.toList());
    }

    static void enter(AREditText e) {
        // Sends a full key press, down then up, so the editor's Enter handling, which continues or
        // ends a list, runs as it does for a keyboard.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void numberedAndBulletedLists() {
        NoteDetailActivity a = newNote();
        AREditText e = editor(a);
        type(e, "Feed the cat\nWalk the dog");
        // Positions 3 and 16 fall inside the first and second lines, since the newline sits at
        // index 12. Each line is made a numbered item in turn.
        for (int at : new int[]{3, 16}) {
            e.setSelection(at);
            assertTrue(a.binding.includeToolbar.imgOrder.isShown());
            a.binding.includeToolbar.imgOrder.performClick();
        }
        e.setSelection(e.length());
        // Enter at the end of item 2 starts item 3. A second Enter on the empty item ends the list
        // without leaving a blank line, so Call mum is plain text.
        enter(e);
        type(e, "Buy milk");
        enter(e);
        enter(e);
        type(e, "Call mum");
        // Call mum becomes a bullet, and Enter carries the bullet to Pay rent, giving two bullet
        // spans. After reopening, only the first three lines are numbered.
        a.binding.includeToolbar.imgUnOrder.performClick();
        enter(e);
        type(e, "Pay rent");
        assertEquals("Feed the cat\nWalk the dog\nBuy milk\nCall mum\nPay rent", e.getText().toString());
        assertEquals(2, e.getText().getSpans(0, e.length(), ListBulletSpan.class).length);
        a.binding.imgSave.performClick();
        assertEquals(List.of("1. Feed the cat", "2. Walk the dog", "3. Buy milk"), items(editor(open(saved(a.noteId)))));
    }

    @Test
    public void checklistIsEditedSavedAndRestored() {
        NoteDetailActivity a = newNote();
        // imgEvent adds a checklist block. Its parts are found by the tags type_upcoming,
        // recycleView and view_new_insert, and 500 ms idles let the RecyclerView lay out rows.
        a.binding.includeToolbar.imgEvent.performClick();
        idle(500);
        View list = a.binding.llContainer.findViewWithTag("type_upcoming");
        RecyclerView rv = list.findViewWithTag("recycleView");
        AREditText first = rv.getChildAt(0).findViewById(R.id.et_content);
        first.setText("eggs");
        // The IME next action on the first row adds the second row that gets milk.
        first.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle(500);
        ((AREditText) rv.getChildAt(1).findViewById(R.id.et_content)).setText("milk");
        // Five add clicks give 7 rows: eggs, milk and five empty ones. Removing the last row
        // leaves 6, the count expected after reopening.
        for (int i = 0; i < 5; i++) list.findViewWithTag("view_new_insert").findViewById(R.id.ll_add).performClick();
        idle(500);
        assertEquals(7, rv.getAdapter().getItemCount());
        rv.getChildAt(6).findViewById(R.id.img_remove).performClick();
        idle(100);
        rv.getChildAt(0).findViewById(R.id.img_checked).performClick();
        idle(100);
        list.findViewById(R.id.ll_clear_upcoming).performClick();
        idle(100);
        rv.getChildAt(1).findViewById(R.id.img_checked).performClick();
        idle(100);
        View eggs = rv.getChildAt(0), milk = rv.getChildAt(1);
        // A touch down on milk comes first, so ItemTouchHelper, the first item decoration, tracks
        // the pointer. Moves of 10 px go up past the top of eggs, and the up event drops milk
        // above it.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, milk.getTop() + 5, 0));
        ((ItemTouchHelper) rv.getItemDecorationAt(0)).startDrag(rv.getChildViewHolder(milk));
        for (int y = milk.getTop(); y > eggs.getTop() - 10; y -= 10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 5, y, 0));
            idle(20);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 5, eggs.getTop() - 5, 0));
        idle(500);
        a.binding.etTitle.setText("List");
        a.binding.imgSave.performClick();
        String content = saved(a.noteId).noteContent;
        // Order in the stored JSON is checked by where each text first appears. Milk before eggs
        // shows the drag was saved, and at least one row must be stored as checked.
        assertTrue(content, content.indexOf("milk") < content.indexOf("eggs")
                && content.contains("\"isChecked\":true") && content.contains("\"text\":\"milk\""));
        NoteDetailActivity b = open(saved(a.noteId));
        RecyclerView shown = b.binding.llContainer.findViewWithTag("type_upcoming").findViewWithTag("recycleView");
        assertEquals(6, shown.getAdapter().getItemCount());
    }

    @Test
    public void noteIsMovedToAnotherFolder() {
        NoteDetailActivity a = open(note("Trip", "x"));
        // Picking Category 2 in the folder list moves and stores the note at once, with no save
        // click.
        a.binding.llCategory.performClick();
        idle(50);
        tap("Category 2");
        assertEquals(2, saved(a.noteId).folderId);
        assertEquals("Category 2", a.binding.tvCategory.getText().toString());
    }

    @Test
    public void tagsAreAddedAndRemoved() {
        Tag work = new Tag();
        work.tagName = "Work";
        NoteDatabase.getInstance().saveOrUpdate(work);
        NoteDetailActivity a = open(note("Trip", "x"));
        // The first tag dialog ticks the existing Work tag, and the second creates Home by name.
        // The stored ids list them in that order.
        a.binding.imgEditTag.performClick();
        tap("Work");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        a.binding.imgEditTag.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("Home");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Tag home = NoteDatabase.getInstance().getTagByName("Home");
        assertEquals("," + work.tagId + "," + home.tagId + ",", saved(a.noteId).tagIds);
        a.binding.imgEditTag.performClick();
        tap("Work");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, a.binding.llTagContainer.getChildCount());
        // Clicking the first chip asks for confirmation. After the positive button, Home is
        // removed, leaving Work stored and one chip shown.
        a.binding.llTagContainer.getChildAt(0).findViewById(R.id.ll_tag_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("," + work.tagId + ",", saved(a.noteId).tagIds);
        assertEquals(1, a.binding.llTagContainer.getChildCount());
    }

    @Test
    public void noteInfoShowsSizeCountsAndDates() {
        Note n = note("Trip", "Hello world");
        // Both dates are set to 0, the epoch, so the create date shown is fixed.
        n.noteDate = n.noteModifyDate = 0;
        NoteDetailActivity a = open(n);
        a.binding.imgEditInfo.performClick();
        View info = window();
        // Hello world has 11 one-byte characters, giving 11B and a count of 11. Its single space
        // gives 2 words.
        assertEquals("11B", ((TextView) info.findViewById(R.id.size_text)).getText().toString());
        assertEquals("11", ((TextView) info.findViewById(R.id.char_count_text)).getText().toString());
        assertEquals("2", ((TextView) info.findViewById(R.id.word_count_text)).getText().toString());
        assertEquals("1970-01-01 00:00", ((TextView) info.findViewById(R.id.create_date_text)).getText().toString());
    }

    @Test
    public void sharedAsTextImageAndPdfThroughTheSystemShare() throws Exception {
        NoteDetailActivity a = open(note("Trip", "Hello world"));
        a.binding.imgShare.performClick();
        // The text share sends ACTION_SEND directly, with the body followed by a newline. Image
        // and PDF shares come wrapped in a chooser and need idle time first.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_text).performClick();
        Intent text = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("Hello world\n", text.getStringExtra(Intent.EXTRA_TEXT));
        a.binding.imgShare.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_image).performClick();
        idle(100);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        a.binding.imgShare.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_pdf).performClick();
        idle(100);
        chooser = AppRun.next(a);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/pdf", send.getType());
        // The PDF is served under the app's fileprovider authority. Decoding it as ISO-8859-1 maps
        // each byte to one char, so the %PDF header and the /Count 1 page count can be searched as
        // text.
        assertEquals(a.getPackageName() + ".fileprovider", pdf.getAuthority());
        assertTrue(pdf.getPath().endsWith(".pdf"));
        String body = new String(a.getContentResolver().openInputStream(pdf).readAllBytes(), "ISO-8859-1");
        assertTrue(body.startsWith("%PDF") && body.contains("/Count 1"));
    }

    @Test
    public void moreMenuPinsFavoursLocksDeletesAndAddsWidget() {
        NoteDetailActivity a = open(note("Trip", "x"));
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.pin));
        // Each menu action writes to the stored note at once: pin becomes positive and isFavor
        // becomes 1.
        assertTrue(saved(a.noteId).pin > 0);
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.collection));
        assertEquals(1, saved(a.noteId).isFavor);
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.lock));
        // While the lock preference is off, Lock opens LockActivity. Once isEnableLockKey is true,
        // the same item marks the note locked.
        assertEquals(LockActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils.getInstance().put(PrefKeys.isEnableLockKey, true);
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.lock));
        assertEquals(1, saved(a.noteId).locked);
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.add_to_home_screen));
        Intent widget = shadowOf(a).getNextStartedActivity();
        assertEquals(WidgetStyleActivity.class.getName(), widget.getComponent().getClassName());
        assertEquals(a.noteId, widget.getLongExtra("noteId", 0));
        a.binding.imgMore.performClick();
        tap(a.getString(R.string.delete));
        // Delete asks for confirmation, then sets status to 1 and returns to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, saved(a.noteId).status);
        assertTrue(AppRun.follow(a) instanceof MainActivity);
    }

    @Test
    public void editAndChecklistGuidesShowOnce() {
        NoteDetailActivity a = newNote();
        // A first new note shows a guide in a window above the editor that contains an
        // include_toolbar view. Across two notes and two checklist clicks, only one guide with a
        // got-it button may appear.
        assertTrue(window() != a.getWindow().getDecorView() && window().findViewById(R.id.include_toolbar) != null);
        a.binding.includeToolbar.imgEvent.performClick();
        NoteDetailActivity b = newNote();
        b.binding.includeToolbar.imgEvent.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_got_it) != null).distinct().count());
        // By the second note no guide window sits above the editor, and firstEditKey has been set
        // to false.
        assertEquals(b.getWindow().getDecorView(), window());
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.firstEditKey, true));
    }
}
