/*
 * Exercises the app lock set-up (a gesture or a PIN, then a security question), opening a locked
 * note, changing and turning off the lock, and the settings rows for version, share, language,
 * date format, rate, feedback and the widget guide. Static helpers find views by exact text or by
 * the Note kept as a view tag, and they climb to a clickable parent before tapping. Other helpers
 * draw on the popup's GestureLockLayout with synthetic touch events, type PINs, and finish the
 * security-question step. Tests call these helpers in the same order the popups appear on screen.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.gesturelock.GestureLockLayout;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.sun.net.httpserver.HttpServer;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import server.StubServer;
import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    /**
     * Cells of the 3x3 grid are numbered row by row from 0, so 0, 1 and 2 form the top row and 5
     * is the middle row's right cell.
     */
    static final int[] GESTURE = {0, 1, 2, 5};

    /**
     * The latest dialog's decor view, so searches cover its whole window.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Matches a TextView only when its text equals the given string exactly, not when it merely
     * contains it.
     */
    static View find(View v, String text) {
        return AppRun.find(v, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
    }

    /** Taps the clickable view that holds the text. */
    static void tap(View root, String text) {
        // Climbs parents from the text view to the first view with a click listener, because the
        // text may sit inside a clickable row; if no ancestor has one, the climb ends in an
        // exception rather than a silent miss.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View noteView(View v, long noteId) {
        // Matches the row whose tag is a Note with the given id, which is how list rows carry
        // their note.
        return AppRun.find(v, x -> x.getTag() instanceof Note && ((Note) x.getTag()).noteId == noteId);
    }

    static Note note(String name) {
        Note n = new Note();
        n.noteName = name;
        // Stores the name as a one-block JSON array of an edit-text item, the form the editor
        // saves.
        n.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + name + "\"}]";
        n.folderId = 1L;
        n.noteDate = n.noteModifyDate = System.currentTimeMillis();
        NoteDatabase.getInstance().saveOrUpdate(n);
        return n;
    }

    /**
     * Settings are always reached through the drawer's set item, and the started screen is opened
     * with AppRun.follow.
     */
    static SettingActivity settings(MainActivity main) {
        main.binding.itemMenu.set.performClick();
        return (SettingActivity) AppRun.follow(main);
    }

    static LockActivity lockScreen() {
        SettingActivity s = settings(AppRun.main());
        s.binding.llLock.performClick();
        return (LockActivity) AppRun.follow(s);
    }

    /**
     * Sends points.length + 1 events: DOWN on the first point, MOVE on each later point, and UP on
     * the last point again because the index is clamped. For {0, 1, 2, 5}, i = 0 is DOWN at 0, i =
     * 1 to 3 are MOVE at 1, 2 and 5, and i = 4 is UP at 5.
     */
    static void draw(int... points) {
        AppRun.settle(1);
        GestureLockLayout g = AppRun.popup().findViewById(R.id.gesture_lock);
        // The gesture view must be shown and have a width, or the coordinates below would be
        // meaningless.
        assertTrue(g.isShown() && g.getWidth() > 0);
        // Each cell is a third of the shorter side and the grid is centred. With width 900 and
        // height 1200, cell is 300 and the vertical margin is 150, so point 5 (column 2, row 1)
        // maps to x = 750 and y = 150 + 450 = 600.
        float cell = Math.min(g.getWidth(), g.getHeight()) / 3f;
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            float x = (g.getWidth() - 3 * cell) / 2 + (p % 3 + 0.5f) * cell, y = (g.getHeight() - 3 * cell) / 2 + (p / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            g.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
    }

    static void pin(String code) {
        ((EditText) AppRun.popup().findViewById(R.id.et_password)).setText(code);
        // Twenty settle steps let the popup react to the new text before the next call.
        AppRun.settle(20);
    }

    /** Taps a view as a user can: only while it is shown and enabled. */
    static void click(View v) {
        // Fails the test instead of clicking when a real user could not press the view.
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
    }

    /** Finishes a set-up: next, the second security question, an answer, done. */
    static void answer() {
        View lock = AppRun.popup();
        // Next leads on to the question step. Tapping the question field opens a picker, which
        // gets two settle steps, and the first question's text is tapped in it before the answer
        // is typed and Done is pressed.
        click(lock.findViewById(R.id.btn_next));
        lock.findViewById(R.id.tv_question).performClick();
        AppRun.settle(2);
        tap(AppRun.popup(), RuntimeEnvironment.getApplication().getString(R.string.password_protect_question_1));
        ((EditText) lock.findViewById(R.id.et_answer)).setText("Rex");
        click(lock.findViewById(R.id.btn_done));
    }

    static void setPin(String code) {
        // Switches the popup to PIN mode; the PIN is entered twice, for entry and for
        // confirmation, before the question step.
        click(AppRun.popup().findViewById(R.id.tv_switch_mode));
        pin(code);
        pin(code);
        answer();
    }

    static String started(Activity a) {
        // Class name of the next started activity; this throws if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lockIsSetUpWithAGestureDrawnTwiceAndAQuestion() {
        LockActivity lock = lockScreen();
        // The change-password row stays disabled until a lock exists.
        assertFalse(lock.binding.changePasswordItem.isEnabled());
        lock.binding.enableLockItem.performClick();
        draw(GESTURE);
        draw(GESTURE);
        answer();
        assertTrue(SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey));
        // The stored question index after picking the first question in answer() is 2.
        assertEquals(2, SPUtils.getInstance().getInt(PrefKeys.passwordProtectIndexKey));
        assertEquals("Rex", SPUtils.getInstance().getString(PrefKeys.passwordProtectAnswerKey));
        assertTrue(lock.binding.changePasswordItem.isEnabled());
    }

    @Test
    public void lockedNoteOpensOnlyWithTheRightPin() {
        Note n = note("Secret");
        MainActivity main = AppRun.main();
        // The long-press menu's lock entry opens the lock screen here, because no lock is set up
        // yet.
        noteView(main.getWindow().getDecorView(), n.noteId).performLongClick();
        tap(AppRun.popup(), main.getString(R.string.lock));
        LockActivity lock = (LockActivity) AppRun.follow(main);
        lock.binding.enableLockItem.performClick();
        draw(GESTURE); // a gesture first, then a PIN instead: the PIN alone must be kept
        draw(GESTURE);
        click(AppRun.popup().findViewById(R.id.tv_switch_mode));
        pin("12");
        assertFalse(AppRun.popup().findViewById(R.id.btn_next).isEnabled()); // the gesture's next saves no half PIN
        pin("1234");
        pin("1234");
        answer();
        // With a lock now set, the same menu entry locks the note directly and stores locked = 1.
        noteView(main.getWindow().getDecorView(), n.noteId).performLongClick();
        tap(AppRun.popup(), main.getString(R.string.lock));
        assertEquals(1, NoteDatabase.getInstance().findNoteById(n.noteId).locked);
        noteView(main.getWindow().getDecorView(), n.noteId).performClick();
        // A wrong PIN shows the error toast and starts nothing; the right one opens the editor.
        pin("1235");
        assertEquals(main.getString(R.string.password_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        pin("1234");
        assertEquals(NoteDetailActivity.class.getName(), started(main));
    }

    @Test
    public void passwordIsChangedAndTheLockTurnedOffAfterVerifying() {
        LockActivity lock = lockScreen();
        lock.binding.enableLockItem.performClick();
        draw(GESTURE);
        draw(GESTURE);
        answer();
        Note n = note("Secret");
        // The note is locked directly in the database so turning the lock off later must clear it.
        NoteDatabase.getInstance().setLocked(n.noteId, 1);
        // Changing the password first asks for the current gesture, then takes a new PIN and
        // question.
        lock.binding.changePasswordItem.performClick();
        draw(GESTURE);
        setPin("4321");
        // Turning the lock off asks for the current PIN and then a confirmation; afterwards the
        // lock flag is off, the change row is disabled and the note is unlocked.
        lock.binding.enableLockItem.performClick();
        pin("4321");
        dialog().findViewById(R.id.btn_confirm).performClick();
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey));
        assertFalse(lock.binding.changePasswordItem.isEnabled());
        assertEquals(0, NoteDatabase.getInstance().findNoteById(n.noteId).locked);
    }

    @Test
    public void settingsShowTheVersionOpenTheLockAndShareTheStoreLink() {
        SettingActivity s = settings(AppRun.main());
        assertEquals("v1.0", s.binding.tvVersion.getText().toString());
        s.binding.llLock.performClick();
        assertEquals(LockActivity.class.getName(), started(s));
        s.binding.llShare.performClick();
        // Share starts a chooser; the wrapped intent carries the store link built from the package
        // name.
        Intent share = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + s.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageChoiceRestartsTheAppInItAndShowsInTheRow() {
        SettingActivity s = settings(AppRun.main());
        s.binding.llLanguage.performClick();
        AppRun.settle(2);
        tap(dialog(), "Deutsch");
        dialog().findViewById(R.id.tv_ok).performClick();
        Intent restart = shadowOf(s).getNextStartedActivity();
        // The flags must equal exactly NEW_TASK | CLEAR_TASK; any extra flag fails the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Opening the restart intent gives a main screen whose configuration locale is German.
        MainActivity main = (MainActivity) AppRun.open(restart);
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", settings(main).binding.tvLanguage.getText().toString());
    }

    @Test
    public void dateFormatShowsInTheSettingsRowAndTheNoteList() {
        Note n = note("Dated");
        MainActivity main = AppRun.main();
        SettingActivity s = settings(main);
        // This row opens the date-format dialog; its second option is chosen and confirmed.
        s.binding.llClearData.performClick();
        ((ViewGroup) dialog().findViewById(R.id.format_container)).getChildAt(1).performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        // The second option is expected to render today as MM/dd/yyyy, both in the settings row
        // and in a note row's date.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        assertEquals(today, s.binding.tvDate.getText().toString());
        View row = noteView(AppRun.main().getWindow().getDecorView(), n.noteId);
        assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString().contains(today));
    }

    @Test
    public void rateSendsFiveStarsToTheStoreAndFewerToFeedbackAndIsRememberedAsShown() {
        SettingActivity s = settings(AppRun.main());
        s.binding.llRate.performClick();
        // The shown-rate flag is saved as soon as the dialog opens, before any star is chosen.
        assertTrue(SPUtils.getInstance().getBoolean(PrefKeys.hasShowedRate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the five-star pulse runs
        ((ViewGroup) dialog().findViewById(R.id.ll_rate_container)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // and stops with the dialog
        // Five stars open the store's market URI for this package.
        assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        // Opening the dialog again and choosing the third star shows the feedback text field
        // instead.
        s.binding.llRate.performClick();
        ((ViewGroup) dialog().findViewById(R.id.ll_rate_container)).getChildAt(2).performClick();
        assertTrue(dialog().findViewById(R.id.et_content).isShown());
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentToTheServer() throws Exception {
        // This test uses its own temporary directory and server rather than shared fields.
        File dir = Files.createTempDirectory("feedback").toFile();
        HttpServer server = StubServer.start(0, dir);
        SPUtils.getInstance().put(PrefKeys.serverUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SettingActivity s = settings(AppRun.main());
        s.binding.llFeedback.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Sending with empty text toasts and keeps the dialog open; with text, the dialog closes.
        d.findViewById(R.id.tv_send).performClick();
        assertEquals(s.getString(R.string.feedback_no_text), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_content)).setText("Add dark mode");
        d.findViewById(R.id.tv_send).performClick();
        assertFalse(d.isShowing());
        File feedback = new File(dir, "feedback");
        // Feedback is sent in the background; this waits until the stub has written a file under
        // feedback.
        AppRun.await(() -> feedback.list() != null && feedback.list().length > 0);
        // The stop delay of 1 gives open exchanges up to one second to finish before the file is
        // read.
        server.stop(1);
        // The stored request body holds the text as a JSON content field.
        assertTrue(new String(Files.readAllBytes(feedback.listFiles()[0].toPath())).contains("\"content\":\"Add dark mode\""));
    }

    @Test
    public void howToAddAWidgetShowsItsTitleAndSteps() {
        MainActivity main = AppRun.main();
        main.binding.itemMenu.widget.performClick();
        com.jaltavel.v1.widget.WidgetStyleActivity style = (com.jaltavel.v1.widget.WidgetStyleActivity) AppRun.follow(main);
        android.widget.GridView grid = style.findViewById(R.id.gv_data);
        // Picks the first widget style, presses add, then the dialog's link to the guide screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        style.findViewById(R.id.btn_add).performClick();
        dialog().findViewById(R.id.tv_add).performClick();
        Activity how = AppRun.follow(style);
        assertEquals(how.getString(R.string.widget_course), ((TextView) how.findViewById(R.id.txv_common_title)).getText().toString());
        assertTrue(find(how.getWindow().getDecorView(), how.getString(R.string.widget_tips)).isShown());
    }
}
