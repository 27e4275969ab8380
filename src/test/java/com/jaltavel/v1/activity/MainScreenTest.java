/*
 * Tests the main screen: folder pages and their title strip, the drawer, paged note lists with
 * pinned notes first, row taps and the long-press menu, card text and background images, drag
 * reordering, select mode, the overflow menu, launch-time dialogs, shared backup files and the
 * tab-style edition. Each test seeds notes into NoteDatabase before AppRun.main(), so the first
 * load already sees them. page() picks the shown NoteListFragment (the single notes fragment in
 * the tab edition, else the fragment of the pager's current folder). list(), names() and row()
 * read its RecyclerView and adapter through it. run() drains background work and animations after
 * each action, and pick() and tap() drive popup lists and dialogs.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.haibin.calendarview.CalendarView;
import com.jaltavel.binding.DrawerMenuBinding;
import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.adapter.NoteAdapter;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.CalendarFragment;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.EditionUtils;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telritor.bytshlib.thirdpackage.customview.TabLinearLayout;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainScreenTest {

    /**
     * Set by each test, usually from AppRun.main(); most helpers read it.
     */
    private MainActivity main;

    /**
     * Seeds a note with an empty block array. Lists show higher orderNum first, as later tests
     * assert, for example y (2) before x (1).
     */
    private static Note note(String name, long folderId, long order) {
        Note n = new Note();
        n.noteName = name;
        n.noteContent = "[]";
        n.folderId = folderId;
        n.orderNum = order;
        n.noteDate = n.noteModifyDate = System.currentTimeMillis();
        NoteDatabase.getInstance().saveOrUpdate(n);
        return n;
    }

    /** Lets background loads, frames and animations finish. */
    private static void run() {
        for (int i = 0; i < 30; i++) {
            AppRun.settle(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Measures exactly 1080 wide and at most 20000 high, then lays out at the measured height, so
     * a RecyclerView binds every row that fits and row() can find holders for them.
     */
    private static <T extends View> T laidOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    private NoteListFragment page() {
        // The tab edition has one notes fragment; otherwise each folder owns a fragment and the
        // pager's current item selects it.
        return EditionUtils.isTabStyle() ? main.notesFragment : main.folders.get(main.binding.vpPager.getCurrentItem()).fragment;
    }

    private RecyclerView list() {
        return laidOut((RecyclerView) page().getView().findViewById(R.id.recycler_view));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's notes, not its views, so rows not laid out are counted as well.
        for (Note n : ((NoteAdapter) list().getAdapter()).notes) names.add(n.noteName);
        return names;
    }

    private View row(String name) {
        // A name not in the list gives position -1, no holder, and an exception here.
        return list().findViewHolderForAdapterPosition(names().indexOf(name)).itemView;
    }

    private static Note db(Note n) {
        return NoteDatabase.getInstance().findNoteById(n.noteId);
    }

    private void title(int index) {
        // Title views in the indicator are tagged with their page index.
        main.binding.indicator.findViewWithTag(index).performClick();
        run();
    }

    /** Taps the row of the open popup list that reads text. */
    private static void pick(String text) {
        // Scans the popup list's rows for an exact tv_text match and clicks the first one; an
        // AssertionError names the missing row.
        RecyclerView rv = laidOut((RecyclerView) AppRun.popup().findViewById(R.id.recyclerView));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_text)).getText().toString().equals(text)) {
                rv.getChildAt(i).performClick();
                run();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void pick(int res) {
        pick(main.getString(res));
    }

    /** The overflow menu's sort, by name. */
    private void sortByName() {
        main.binding.imgMore.performClick();
        pick(R.string.sort);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.option_container)).findViewWithTag("noteName asc").performClick();
        // The sort dialog applies the noteName asc option only on confirm.
        tap(R.id.btn_confirm);
    }

    /** The overflow menu's compact view, set to the option (R.id.ll_compact or R.id.ll_default). */
    private void viewMode(int option) {
        main.binding.imgMore.performClick();
        pick(R.string.compact_view);
        // option is R.id.ll_compact or R.id.ll_default; the choice applies on R.id.btn_ok.
        tap(option);
        tap(R.id.btn_ok);
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        run();
    }

    private String started() {
        // Null when nothing was started, so assertNull(started()) proves a tap opened no screen.
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void foldersArePagesTitlesSwitchAndCategoriesReload() {
        main = AppRun.main();
        run();
        // A first start has four folders.
        assertEquals(4, main.folders.size());
        // the first start's three notes, their text stored as the editor stores it
        assertEquals(Arrays.asList("Ideas", "Shopping list", "Welcome"), names());
        assertEquals("Write your notes here.", ((TextView) row("Welcome").findViewById(R.id.arEditText)).getText().toString());
        // The indicator title tagged 1 reads Category 2, and switching to it shows folder 2.
        assertEquals("Category 2", ((TextView) main.binding.indicator.findViewWithTag(1).findViewWithTag("tv_title")).getText().toString());
        title(1);
        assertEquals(2L, page().getFolder().folderId);
        // The title at index 3 starts the category screen for a result instead of switching page.
        title(3);
        Intent toCategories = shadowOf(main).getNextStartedActivityForResult().intent;
        CategoryActivity cat = (CategoryActivity) AppRun.open(toCategories);
        cat.binding.btnAddCategory.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("Trips");
        tap(R.id.tv_ok);
        cat.onBackPressed();
        // The category screen's result code is returned with no data; main then reloads its
        // folders and shows the new one at index 3.
        shadowOf(main).receiveResult(toCategories, shadowOf(cat).getResultCode(), null);
        run();
        assertEquals("Trips", main.folders.get(3).folderName);
        assertEquals(4, main.binding.vpPager.getAdapter().getCount());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        main = AppRun.main();
        main.binding.imgMenu.performClick();
        // Opening the drawer shows the dim overlay; tapping the overlay hides it again.
        assertEquals(View.VISIBLE, main.binding.viewAlpha.getVisibility());
        main.binding.viewAlpha.performClick();
        assertEquals(View.GONE, main.binding.viewAlpha.getVisibility());
        DrawerMenuBinding m = main.binding.itemMenu;
        // Each drawer item is paired with the activity class it must start, and the loop checks
        // each start in turn.
        Object[][] items = {{m.remind, RemindActivity.class}, {m.favor, FavorActivity.class}, {m.category, CategoryActivity.class},
                {m.tag, TagActivity.class}, {m.garbage, RecycleActivity.class}, {m.sync, BackupSyncActivity.class},
                {m.widget, WidgetStyleActivity.class}, {m.set, SettingActivity.class}};
        for (Object[] item : items) {
            ((View) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), started());
        }
        // From page 2, All notes returns the pager to page 0.
        title(2);
        m.allNotes.performClick();
        assertEquals(0, main.binding.vpPager.getCurrentItem());
        m.emailToUs.performClick();
        // The email item starts a chooser wrapping a mailto intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void noteListPagesPinnedFirstRefreshesAndShowsEmpty() {
        main = AppRun.main();
        run();
        // the first start's notes moved to the recycle bin: the list, pulled, shows the empty view
        for (Note n : NoteDatabase.getInstance().queryNotes(0, null, "", 0)) NoteDatabase.getInstance().setNoteStatus(n.noteId, 1);
        ((SmartRefreshLayout) page().getView().findViewById(R.id.refresh_layout)).autoRefresh();
        run();
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.empty_view).getVisibility());
        // 35 notes in folder 2 with orderNum 0 to 34, plus a pinned note with orderNum -1.
        for (int i = 0; i < 35; i++) note("n" + i, 2, i);
        NoteDatabase.getInstance().bumpPin(note("pinned", 2, -1).noteId);
        title(1);
        SmartRefreshLayout refresh = page().getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        run();
        // One page holds 30 notes: the pinned note first, then the highest orderNum.
        assertEquals(30, names().size());
        assertEquals(Arrays.asList("pinned", "n34", "n33"), names().subList(0, 3));
        assertEquals(View.GONE, page().getView().findViewById(R.id.empty_view).getVisibility());
        refresh.autoLoadMore();
        run();
        // Loading more appends the other six: 35 + 1 = 36.
        assertEquals(36, names().size());
        sortByName();
        // Sorting reloads from the first page, so 30 again; the pinned note stays first, then
        // names in text order, n0 and n1.
        assertEquals(30, names().size());
        assertEquals(Arrays.asList("pinned", "n0", "n1"), names().subList(0, 3));
    }

    @Test
    public void tapOpensNoteAndLockedNoteAsksPasswordFirst() {
        Note open = note("open", 1, 1), locked = note("locked", 1, 2);
        NoteDatabase.getInstance().setLocked(locked.noteId, 1);
        // Password lock type with a stored value; typing 0123 below passes the check.
        SPUtils.getInstance().put(PrefKeys.lockTypeKey, PrefKeys.lockTypePassword);
        SPUtils.getInstance().put(PrefKeys.lockPasswordKey, "[13,12,15,14]");
        main = AppRun.main();
        run();
        row("open").performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), i.getComponent().getClassName());
        // The editor gets the note id as the noteId extra.
        assertEquals(open.noteId, i.getLongExtra("noteId", 0));
        row("locked").performClick();
        run();
        // The locked row opens a password popup first and starts nothing until the right password
        // is typed.
        assertNull(started());
        ((EditText) AppRun.popup().findViewById(R.id.et_password)).setText("0123");
        run();
        assertEquals(locked.noteId, shadowOf(main).getNextStartedActivity().getLongExtra("noteId", 0));
    }

    @Test
    public void longPressMenuPinsFavoursLocksAddsAndDeletes() {
        note("a", 2, 2);
        Note b = note("b", 2, 1);
        // With the lock enabled, the menu's lock entry locks the note at once instead of opening
        // set-up.
        SPUtils.getInstance().put(PrefKeys.isEnableLockKey, true);
        main = AppRun.main();
        title(1);
        // A held touch opens the menu but not the note.
        longPress(list(), row("b"));
        assertNull(started());
        pick(R.string.pin);
        // Pinning puts b ahead of a even though a has the higher orderNum, and stores a positive
        // pin.
        assertEquals(Arrays.asList("b", "a"), names());
        assertTrue(db(b).pin > 0);
        row("b").performLongClick();
        pick(R.string.unpin);
        assertEquals(Arrays.asList("a", "b"), names());
        assertEquals(0, db(b).pin);
        // Each pair is an on entry and its off entry; only one of isFavor and locked changes per
        // round, so their sum reads 1 after on and 0 after off.
        int[][] toggles = {{R.string.collection, R.string.cancel_collection}, {R.string.lock, R.string.cancel_lock}};
        for (int[] t : toggles) {
            row("b").performLongClick();
            pick(t[0]);
            assertEquals(1, db(b).isFavor + db(b).locked);
            row("b").performLongClick();
            pick(t[1]);
            assertEquals(0, db(b).isFavor + db(b).locked);
        }
        row("b").performLongClick();
        pick(R.string.add_to_home_screen);
        assertEquals(WidgetStyleActivity.class.getName(), started());
        row("b").performLongClick();
        pick(R.string.delete);
        tap(R.id.btn_confirm);
        // Deleting asks for confirmation, then sets status 1 and the note leaves the list.
        assertEquals(1, db(b).status);
        assertEquals(Arrays.asList("a"), names());
    }

    @Test
    public void cardDropsBlankLinesAndKeepsEachStyleOnItsText() {
        Note n = note("styled", 2, 1);
        // A bold span is stored with offsets into the raw content a\n\nb\n\n\nc: a at 0 to 1, b at
        // 3 to 4, c at 7 to 8.
        String bold = "{\"type\":\"style\",\"value\":1,\"start\":%d,\"end\":%d}";
        String style = "[" + String.format(bold, 0, 1) + "," + String.format(bold, 3, 4) + "," + String.format(bold, 7, 8) + "]";
        // JSONObject.quote stores the span array as a JSON string inside the block.
        n.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"a\\n\\nb\\n\\n\\nc\",\"style\":" + JSONObject.quote(style) + "}]";
        NoteDatabase.getInstance().saveOrUpdate(n);
        main = AppRun.main();
        title(1);
        Spanned text = ((EditText) row("styled").findViewById(R.id.arEditText)).getText();
        // Blank lines are dropped and a newline ends the text, yet each span still covers its own
        // letter after the offsets shift.
        assertEquals("a\nb\nc\n", text.toString());
        List<String> bolded = new ArrayList<>();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) bolded.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertEquals(Arrays.asList("a", "b", "c"), bolded);
    }

    @Test
    public void fastScrollLeavesNoBackgroundImageOnAnotherNotesCard() throws Exception {
        SPUtils.getInstance().put(PrefKeys.viewStyleKey, 1);
        // A single image file, used later as the background of note n8 only.
        File image = NoteMediaTest.file(new File(AppDirs.getImageDir()), "bg.jpg", null);
        for (int i = 0; i < 30; i++) {
            // orderNum 30 - i puts n0 on top and n29 at the bottom.
            Note n = note("n" + i, 2, 30 - i);
            if (i == 8) n.background = image.getPath();
            NoteDatabase.getInstance().saveOrUpdate(n);
        }
        main = AppRun.main();
        title(1);
        RecyclerView rv = page().getView().findViewById(R.id.recycler_view);
        // one fling to the end: n8's card is bound, its image starts loading, and the card is reused below
        rv.scrollBy(0, 10000);
        // the same image loaded here comes after the card's own load
        Drawable[] loaded = {null};
        // The CustomTarget only stores the drawable so the wait below can see it; clearing needs
        // no action.
        Glide.with(main).load(image.getPath()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                loaded[0] = resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        AppRun.await(() -> loaded[0] != null);
        run();
        // every card of the list, shown or kept for reuse, has an image only for a note that has one
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) cards.add(rv.getChildAt(i));
        // A cache size of 0 moves cached holders into the recycled pool, and the loop then drains
        // the pool's type-0 holders until it returns null.
        rv.setItemViewCacheSize(0);
        for (RecyclerView.ViewHolder h; (h = rv.getRecycledViewPool().getRecycledView(0)) != null; ) cards.add(h.itemView);
        for (View card : cards) {
            Note shown = (Note) card.getTag();
            // The note name is the failure message; a card must show a BitmapDrawable exactly when
            // its bound note has a background.
            assertEquals(shown.noteName, shown.background != null, card.findViewById(R.id.ll_container).getBackground() instanceof BitmapDrawable);
        }
    }

    @Test
    public void dragOrderIsSavedAndSurvivesReload() {
        note("c", 2, 1);
        note("b", 2, 2);
        note("a", 2, 3);
        main = AppRun.main();
        run();
        title(1);
        RecyclerView rv = page().getView().findViewById(R.id.recycler_view);
        // Order 3, 2, 1 puts a in the first row and c in the third; dy is the distance between
        // them.
        View a = rv.getChildAt(0), c = rv.getChildAt(2);
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, dy = c.getY() - a.getY();
        // Holding 50 ms past the long-press timeout starts the drag and also opens the row's
        // popup, which is closed before moving.
        long down = touch(rv, 0, MotionEvent.ACTION_DOWN, x, y, ViewConfiguration.getLongPressTimeout() + 50);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Sixteen moves reach 1.2 times dy, past c; dropping there gives b, c, a.
        for (int i = 1; i <= 16; i++) touch(rv, down, MotionEvent.ACTION_MOVE, x, y + dy * 1.2f * i / 16, 30);
        touch(rv, down, MotionEvent.ACTION_UP, x, y + dy * 1.2f, 500);
        assertEquals(Arrays.asList("b", "c", "a"), names());
        // A refresh reloads from the database and keeps the order, so the drag was saved.
        page().onNoteUpdated(0, "ACTION_NOTE_REFRESH");
        run();
        assertEquals(Arrays.asList("b", "c", "a"), names());
    }

    /** Holds a finger on a card of list rv past the long-press timeout, then lifts it. */
    static void longPress(RecyclerView rv, View card) {
        float x = card.getX() + card.getWidth() / 2f, y = card.getY() + card.getHeight() / 2f;
        long down = touch(rv, 0, MotionEvent.ACTION_DOWN, x, y, ViewConfiguration.getLongPressTimeout() + 50);
        touch(rv, down, MotionEvent.ACTION_UP, x, y, 0);
    }

    /** Feeds one touch event (down time `down`, or now for ACTION_DOWN) to `v`, then lets `ms` pass. */
    private static long touch(View v, long down, int action, float x, float y, long ms) {
        // A down of 0 starts a new gesture now; the returned down time is passed to the later
        // events of that gesture.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down == 0 ? now : down, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return down == 0 ? now : down;
    }

    @Test
    public void selectModeSelectsAllAndDeletesToRecycleBin() {
        Note a = note("a", 2, 1), b = note("b", 2, 2);
        main = AppRun.main();
        title(1);
        main.binding.imgMore.performClick();
        pick(R.string.select);
        assertEquals(View.VISIBLE, main.binding.llSelectContainer.getVisibility());
        row("a").performClick();
        assertNull(started());
        // The title shows the count followed by the has_select text; selecting all makes it 2.
        assertEquals("1" + main.getString(R.string.has_select), main.binding.tvCheckTitle.getText().toString());
        main.binding.imgChecked.performClick();
        assertEquals("2" + main.getString(R.string.has_select), main.binding.tvCheckTitle.getText().toString());
        main.binding.imgDelete.performClick();
        tap(R.id.btn_confirm);
        // Both notes go to the recycle bin with status 1 and select mode closes.
        assertEquals(2, db(a).status + db(b).status);
        assertEquals(0, names().size());
        assertEquals(View.GONE, main.binding.llSelectContainer.getVisibility());
    }

    @Test
    public void overflowMenuSwitchesCompactViewSortsAndSyncs() {
        note("x", 2, 1);
        note("y", 2, 2);
        main = AppRun.main();
        title(1);
        assertEquals(View.VISIBLE, row("x").findViewById(R.id.tv_date).getVisibility());
        viewMode(R.id.ll_compact);
        // Compact view hides the date; the order stays y, x by orderNum until sorted by name.
        assertEquals(View.GONE, row("x").findViewById(R.id.tv_date).getVisibility());
        assertEquals(Arrays.asList("y", "x"), names());
        sortByName();
        assertEquals(Arrays.asList("x", "y"), names());
        main.binding.imgMore.performClick();
        pick(R.string.sync);
        assertEquals(BackupSyncActivity.class.getName(), started());
    }

    @Test
    public void newNoteOpensEditorInFolderAndShowsInListAfter() {
        main = AppRun.main();
        run();
        title(1);
        main.binding.tvNewNote.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        // A note created from page 1 carries folderId 2.
        assertEquals(2L, i.getLongExtra("folderId", 0));
        NoteDetailActivity editor = (NoteDetailActivity) AppRun.open(i);
        ((EditText) editor.binding.llContainer.getChildAt(0).findViewById(R.id.arEditText)).setText("Buy milk");
        editor.binding.imgSave.performClick();
        editor.onBackPressed();
        // The intent the editor starts after Back is handed to main.onNewIntent, which is how the
        // list learns of the new note here.
        main.onNewIntent(shadowOf(editor).getNextStartedActivity());
        run();
        assertEquals(Arrays.asList("Buy milk"), names());
    }

    /** A background chosen in the editor reaches the list; the recycle bin's restore reaching this list is OrganiseTest.recycleBinDeletesRecoversAndEmpties. */
    @Test
    public void backgroundAppliedToFolderInEditorReachesTheList() {
        note("n", 2, 1);
        main = AppRun.main();
        title(1);
        row("n").performClick();
        NoteDetailActivity a = (NoteDetailActivity) AppRun.follow(main);
        a.binding.includeToolbar.imgPalette.performClick();
        AppRun.settle(5);
        // Opens the background popup, goes to its third page, ticks the check container and taps
        // the first grid item.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("POPUP_BACKGROUND_IMAGE");
        ((ViewPager) d.getView().findViewById(R.id.vp_pager)).setCurrentItem(2);
        AppRun.settle(5);
        d.getView().findViewById(R.id.ll_check_container).performClick();
        NoteMediaTest.tap(d.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":2").getView().findViewById(R.id.gv_background), 0);
        run();
        // The list's note then carries the background string the editor saved.
        assertEquals("#FFEEC7,#FFC2F3", ((NoteAdapter) list().getAdapter()).notes.get(0).background);
    }

    @Test
    public void tipsStripShowsForFiveLaunchesAndCloses() {
        // The count starts at 4; the strip shows, Close hides it, and after the next launch the
        // count reads 6 and the strip stays hidden.
        SPUtils.getInstance().put(PrefKeys.bannerShowTimesKey, 4);
        main = AppRun.main();
        assertEquals(View.VISIBLE, main.binding.llDragTips.getVisibility());
        main.binding.imgCloseBanner.performClick();
        assertEquals(View.GONE, main.binding.llDragTips.getVisibility());
        main = AppRun.main();
        assertEquals(6, SPUtils.getInstance().getInt(PrefKeys.bannerShowTimesKey));
        assertEquals(View.GONE, main.binding.llDragTips.getVisibility());
    }

    /** The user leaves the app and starts it from the launcher (the guide on a count of 0): the living main screen comes back. */
    private void relaunch(ActivityController<MainActivity> main, int launches) {
        // The count is set before StartActivity picks the next screen; with 0, the guide's Start
        // button supplies the intent.
        SPUtils.getInstance().put(PrefKeys.appLaunchTimesKey, launches);
        ShadowDialog.reset();
        main.pause().stop();
        ActivityController<? extends Activity> s = Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = AppRun.next(s.get());
        if (launches == 0) {
            s.pause().stop();
            s = Robolectric.buildActivity(GuiderActivity.class, next).setup();
            s.get().findViewById(R.id.btn_start).performClick();
            next = shadowOf(s.get()).getNextStartedActivity();
        }
        // The living main activity gets the new intent and restarts, as when a task comes back to
        // the front.
        main.newIntent(next).restart().resume();
        s.pause().stop();
        run();
    }

    private static boolean shown(int id) {
        // True when any showing dialog contains a view with this id.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return true;
        return false;
    }

    @Test
    public void resumeShowsIntroOnceRateOnFirstAndTenthLaunchNoticeElseOpenAd() throws Exception {
        // first opened by a file, not from the launcher: the intro, once
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        // A start by ACTION_VIEW shows the intro banner once; a later pause and resume does not
        // show it again.
        assertTrue(shown(R.id.img_banner));
        ShadowDialog.reset();
        c.pause().resume();
        run();
        assertFalse(shown(R.id.img_banner));
        // Keeps the open-ad object to tell later whether it was replaced.
        Object ad = ReflectionHelpers.getField(GoogleAdsUtils.getInstance(), "mAppOpenAd");
        // launches 1 and 10: the rate prompt; a pending notice; else the open ad, loaded again once closed
        relaunch(c, 0);
        assertTrue(shown(R.id.tv_rate5) && !shown(R.id.img_banner));
        // With a pending notice, count 1 shows the banner dialog instead of the rate prompt.
        AppState.needShowDialog = true;
        relaunch(c, 1);
        assertTrue(shown(R.id.img_banner) && !shown(R.id.tv_rate5));
        relaunch(c, 9);
        assertTrue(shown(R.id.tv_rate5));
        // Count 9 shows the rate prompt and leaves the ad object unchanged.
        assertSame(ad, ReflectionHelpers.getField(GoogleAdsUtils.getInstance(), "mAppOpenAd"));
        relaunch(c, 10);
        // Count 10 shows neither dialog, clears canShowOpenAd and leaves a new, non-null ad object
        // in place.
        assertFalse(shown(R.id.img_banner) || shown(R.id.tv_rate5) || AppState.canShowOpenAd);
        assertNotSame(ad, ReflectionHelpers.getField(GoogleAdsUtils.getInstance(), "mAppOpenAd"));
        assertNotNull(ReflectionHelpers.getField(GoogleAdsUtils.getInstance(), "mAppOpenAd"));
        // a first launch from the launcher, the guide's Start creating the main screen: the rate prompt
        ShadowDialog.reset();
        SPUtils.getInstance().put(PrefKeys.appLaunchTimesKey, 0);
        // With count 0, StartActivity leads to the guide, and its Start opens the main screen.
        Activity guide = AppRun.follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        guide.findViewById(R.id.btn_start).performClick();
        AppRun.follow(guide);
        assertTrue(shown(R.id.tv_rate5));
    }

    @Test
    public void sentBackupFileIsCopiedInRestoredAndFoldersReload() throws Exception {
        AppRun.forgetFileRoots();
        SPUtils.getInstance().put(PrefKeys.appLaunchTimesKey, 1);
        // Main is built from the intent StartActivity produces at launch count 1.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, AppRun.next(Robolectric.buildActivity(StartActivity.class).setup().get())).setup();
        main = c.get();
        Note kept = note("kept", 2, 1);
        // A local backup writes a zip to the backup directory, and the first file there is used.
        DialogLauncher.showBackupRestoreDialog(main, false, BackupRestoreDialog.TYPE_LOCAL_BACKUP, "", null);
        run();
        File zip = new File(AppDirs.getBackupDir()).listFiles()[0];
        NoteDatabase.getInstance().deleteById(Note.class, kept.noteId);
        // The content URI uses the package name plus .fileprovider as authority.
        Uri uri = FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", zip);
        Object folder = main.folders.get(1);
        // The zip arrives as an ACTION_SEND stream on the living activity; main copies it in and
        // restores it.
        c.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)).resume();
        run();
        assertEquals("kept", db(kept).noteName);
        // Folder 1 is a new object afterwards, so the folders were reloaded.
        assertNotSame(folder, main.folders.get(1));
        title(1);
        assertEquals(Arrays.asList("kept"), names());
    }

    private TabLinearLayout tabs() {
        // A main style of 1 gives the layout with the tab bar read here.
        SPUtils.getInstance().put(PrefKeys.mainStyleKey, 1);
        main = AppRun.main();
        run();
        return main.findViewById(R.id.tabBar);
    }

    @Test
    public void tabBarSearchAndCategoryMenuPickTheFolder() {
        note("all", 3, 3);
        note("second", 2, 4);
        TabLinearLayout tabs = tabs();
        // With no folder chosen, every note shows, by orderNum: second (4), all (3), then the
        // first start's three notes.
        assertEquals(Arrays.asList("second", "all", "Ideas", "Shopping list", "Welcome"), names());
        tabs.getChildAt(1).performClick();
        assertEquals(SearchActivity.class.getName(), started());
        main.binding.llCategoryContainer.performClick();
        // Choosing a folder in the category menu names it in the bar and narrows the list to it.
        pick("Category 2");
        assertEquals("Category 2", main.binding.tvCategoryName.getText().toString());
        assertEquals(Arrays.asList("second"), names());
    }

    private List<Boolean> marks() {
        List<Boolean> marks = new ArrayList<>();
        // Each row's selection border is selected when its note is.
        for (String name : names()) marks.add(row(name).findViewById(R.id.view_selecter_border).isSelected());
        return marks;
    }

    @Test
    public void tabEditionMenuAndSelectBarActOnTheNotesList() {
        Note coupon = note("Old coupon", 2, 1), pass = note("Expired pass", 2, 2);
        note("Keep me", 2, 3);
        tabs();
        main.binding.llCategoryContainer.performClick();
        pick("Category 2");
        sortByName();
        assertEquals(Arrays.asList("Expired pass", "Keep me", "Old coupon"), names());
        viewMode(R.id.ll_compact);
        assertEquals(View.GONE, row("Keep me").findViewById(R.id.tv_date).getVisibility());
        viewMode(R.id.ll_default);
        assertEquals(View.VISIBLE, row("Keep me").findViewById(R.id.tv_date).getVisibility());

        main.binding.imgMore.performClick();
        pick(R.string.select);
        main.binding.imgDelete.performClick();
        // Delete with nothing selected only toasts.
        assertEquals(main.getString(R.string.no_select_notes), ShadowToast.getTextOfLatestToast());
        main.binding.imgChecked.performClick();
        assertEquals("3" + main.getString(R.string.has_select), main.binding.tvCheckTitle.getText().toString());
        assertEquals(Arrays.asList(true, true, true), marks());
        // Back leaves select mode and clears every mark.
        main.binding.imgBack.performClick();
        assertEquals(Arrays.asList(false, false, false), marks());
        main.binding.imgMore.performClick();
        pick(R.string.select);
        row("Old coupon").performClick();
        row("Expired pass").performClick();
        // Marks follow the name order: Expired pass, Keep me, Old coupon.
        assertEquals(Arrays.asList(true, false, true), marks());
        main.binding.imgDelete.performClick();
        tap(R.id.btn_confirm);
        assertEquals(2, db(coupon).status + db(pass).status);
        assertEquals(Arrays.asList("Keep me"), names());
        assertEquals(View.GONE, main.binding.llSelectContainer.getVisibility());
    }

    @Test
    public void calendarTabMarksDaysListsPickedDayAndCreatesNoteOnIt() throws Exception {
        note("today", 2, 1);
        TabLinearLayout tabs = tabs();
        tabs.getChildAt(2).performClick();
        run();
        CalendarFragment cal = main.calendarFragment;
        TextView month = cal.getView().findViewById(R.id.tv_month);
        String now = month.getText().toString();
        // The month label starts on the current month as yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), now);
        CalendarView view = cal.getView().findViewById(R.id.calendar_view);
        // All seeded notes are dated today, so one day carries a mark.
        assertEquals(1, ReflectionHelpers.<Set<?>>getField(view, "schemes").size());
        RecyclerView notes = laidOut((RecyclerView) cal.getView().findViewById(R.id.rv_notes));
        // the note and the first start's three, all made today
        assertEquals(4, notes.getAdapter().getItemCount());
        cal.getView().findViewById(R.id.iv_next_month).performClick();
        run();
        assertNotEquals(now, month.getText().toString());
        cal.getView().findViewById(R.id.iv_prev_month).performClick();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // A day in the current month next to today: yesterday, or the 2nd when today is the 1st,
        // so no note falls on it.
        day.add(java.util.Calendar.DATE, day.get(java.util.Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        view.scrollToCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
        run();
        assertEquals(0, notes.getAdapter().getItemCount());
        main.binding.tvNewNote.performClick();
        // A new note from the calendar tab carries the selected day as createDate.
        assertEquals(cal.getSelectedTimeMillis(), shadowOf(main).getNextStartedActivity().getLongExtra("createDate", 0));
    }

    @Test
    public void moreTabCountsAndRowsOpenScreens() {
        Note n = note("fav", 1, 1);
        NoteDatabase.getInstance().setFavorite(n.noteId, 1);
        TabLinearLayout tabs = tabs();
        tabs.getChildAt(3).performClick();
        run();
        View more = main.moreFragment.getView();
        // Counts read 1 favourite and 0 tags.
        assertEquals("1", ((TextView) more.findViewById(R.id.tv_favor_count)).getText().toString());
        assertEquals("0", ((TextView) more.findViewById(R.id.tv_tag_count)).getText().toString());
        // Each row id is paired with the activity class its tap must start.
        Object[][] rows = {{R.id.layout_tags, TagActivity.class}, {R.id.layout_favor, FavorActivity.class}, {R.id.layout_remind, RemindActivity.class},
                {R.id.layout_widget, WidgetStyleActivity.class}, {R.id.layout_setting, SettingActivity.class}};
        for (Object[] r : rows) {
            more.findViewById((Integer) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), started());
        }
    }
}
