/*
 * Robolectric tests that drive the organising screens (search, tags, categories, favourites and
 * the recycle bin) through their real views and dialogs. Each test seeds rows straight into
 * NoteDatabase with note(), starts the app with AppRun.main() into the main field, then reaches a
 * screen with open(), which clicks a view and follows the activity it starts. Actions go through
 * name(), confirm() and AppRun.choose() on the latest dialog or popup. Checks read both the screen
 * and the database. list() must lay out a RecyclerView before row(), rowOf() or
 * findViewHolderForAdapterPosition, or no view holders exist to read.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OrganiseTest {
    /**
     * Set by each test before any call to open(), which follows activities started from it.
     */
    MainActivity main;

    /**
     * Saves at once, so the note exists before the app starts. Content is one edit-text block
     * holding "<name> text", which is what search matches. In these tests status 1 marks a note as
     * trashed, and tagIds uses the ",id," form.
     */
    static Note note(String name, long folderId, long status, long favor, String tagIds) {
        Note n = new Note();
        n.noteName = name;
        n.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"" + name + " text\"}]";
        n.folderId = folderId;
        n.status = status;
        n.isFavor = favor;
        n.tagIds = tagIds;
        NoteDatabase.getInstance().saveOrUpdate(n);
        return n;
    }

    /**
     * Clicks the view and returns what AppRun.follow(main) yields; callers cast it to the screen
     * they expect.
     */
    Activity open(View item) {
        item.performClick();
        return AppRun.follow(main);
    }

    /** Types a name into the open name dialog and presses its OK; returns whether the dialog closed. */
    static boolean name(String text) {
        // Always acts on the newest dialog, so a dialog opened by an earlier step must not still
        // be the latest.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(text);
        d.findViewById(R.id.tv_ok).performClick();
        AppRun.settle(2);
        return !d.isShowing();
    }

    /**
     * Settles 20 steps because confirmed deletes run before the list and database are re-read.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppRun.settle(20);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Without a measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null. The 1000x2000 box is large enough for the
        // few rows these tests create.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static String row(RecyclerView list, int position) {
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        // Joins the name and count texts; for the tag "Work" with one live note this reads
        // "Work(1)".
        return ((TextView) v.findViewById(R.id.tv_category)).getText() + "" + ((TextView) v.findViewById(R.id.tv_count)).getText();
    }

    @Test
    public void searchListsMatchingNotes() {
        note("Shopping list", 1, 0, 0, null);
        note("Ideas", 1, 0, 0, "");
        main = AppRun.main();
        SearchActivity s = (SearchActivity) open(main.binding.imgSearch);
        // "list text" matches the content "Shopping list text" but not "Ideas text", so exactly
        // one hit is expected.
        s.binding.etSearch.setText("list text");
        s.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(20);
        assertEquals(1, list(s, R.id.recycler_view).getAdapter().getItemCount());
        // The screen hides its no-data view with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, s.binding.llNoData.getVisibility());
        s.binding.etSearch.setText("nothing");
        s.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(20);
        assertEquals(0, list(s, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, s.binding.llNoData.getVisibility());
    }

    @Test
    public void tagsAreListedAddedRenamedDeletedAndReordered() {
        Tag work = new Tag();
        work.tagName = "Work";
        work.guid = "g1";
        NoteDatabase.getInstance().saveOrUpdate(work);
        // Two notes carry the tag, but the trashed one (status 1) must not count, hence "Work(1)"
        // below.
        note("Memo", 1, 0, 0, "," + work.tagId + ",");
        note("Trashed", 1, 1, 0, "," + work.tagId + ",");
        TagActivity t = (TagActivity) open((main = AppRun.main()).binding.itemMenu.tag);
        assertEquals("Work(1)", row(list(t, R.id.recycler_view), 0));
        t.binding.addButton.performClick();
        // An empty name and a duplicate of "Work" must both leave the dialog open; only "Home"
        // closes it. The order matters because && stops at the first failure.
        assertTrue(!name("") && !name("Work") && name("Home"));
        assertEquals(View.INVISIBLE, t.binding.emptyView.getVisibility());
        // The new "Home" is listed first, so "Work" is now at position 1; menu item 0 renames it.
        list(t, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        AppRun.choose(0);
        assertTrue(name("Job"));
        Tag job = (Tag) NoteDatabase.getInstance().findById(Tag.class, work.tagId);
        // A rename keeps the same row and guid and changes only the name.
        assertEquals("Job g1", job.tagName + " " + job.guid);
        list(t, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more).performClick();
        // Menu item 1 deletes the tag at position 0, which is "Home"; confirm() accepts the
        // prompt.
        AppRun.choose(1);
        confirm();
        assertNull(NoteDatabase.getInstance().getTagByName("Home"));
        t.binding.addButton.performClick();
        name("Home");
        // Moving "Home" from 0 to 1 must persist, because the reopened screen below still lists
        // "Job" first.
        t.tagAdapter.onItemMove(0, 1);
        t.finish();
        t = (TagActivity) open(main.binding.itemMenu.tag);
        assertEquals("Job(1)", row(list(t, R.id.recycler_view), 0));
        list(t, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a tag row opens its notes, which again leave out the trashed one.
        TagNotesActivity n = (TagNotesActivity) AppRun.follow(t);
        assertEquals(1, list(n, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void categoriesAreListedAddedRenamedDeletedAndReordered() {
        note("Memo", 2, 0, 0, null);
        note("Trashed", 2, 1, 0, null);
        CategoryActivity c = (CategoryActivity) open((main = AppRun.main()).binding.itemMenu.category);
        RecyclerView rows = list(c, R.id.rv_category);
        // The name is read from the screen, so the test does not depend on the default folder
        // names.
        String second = c.categories.get(1).folderName;
        assertEquals(second + "(1)", row(rows, 1));
        c.binding.btnAddCategory.performClick();
        assertTrue(!name("") && !name(second) && name("Trips"));
        // The new "Trips" row is last, so its index is the list size minus one.
        int last = c.categories.size() - 1;
        list(c, R.id.rv_category).findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.img_more).performClick();
        AppRun.choose(0);
        assertTrue(name("Travel"));
        assertEquals("Travel", NoteDatabase.getInstance().findFolderById(c.categories.get(last).folderId).folderName);
        list(c, R.id.rv_category).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more).performClick();
        AppRun.choose(1);
        // Position 0 cannot be deleted: choosing delete only shows a toast.
        assertEquals(c.getString(R.string.this_category_cant_be_delete), ShadowToast.getTextOfLatestToast());
        list(c, R.id.rv_category).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        AppRun.choose(1);
        confirm();
        // The second category is deleted after confirming, so no folder with its name is left.
        assertNull(NoteDatabase.getInstance().findFolderByName(second));
        c.adapter.onItemMove(0, 1);
        // Folder 1 must be first after moving position 0 to position 1.
        assertEquals(1, c.categories.get(0).folderId);
        c.adapter.onItemMove(1, 2);
        c.onBackPressed();
        // Feeds the category screen's result back to main, the same way the return path reaches
        // it.
        shadowOf(main).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), null);
        AppRun.settle(20);
        StringBuilder shown = new StringBuilder(), kept = new StringBuilder();
        // Only folders with ids above zero are compared, so any entries in main.folders without a
        // stored id are skipped.
        for (Folder f : main.folders) if (f.folderId > 0) shown.append(f.folderName).append(',');
        for (Folder f : NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", false)) kept.append(f.folderName).append(',');
        assertEquals(kept.toString(), shown.toString());
        // The moves made on the category screen must reach main in the same order.
        assertTrue(shown.toString().startsWith(c.categories.get(0).folderName + "," + c.categories.get(1).folderName + ","));
    }

    @Test
    public void favouritesFromTheMoreTab() {
        // Style 1 gives the main screen the tab bar used below; index 3 selects the tab that holds
        // layout_favor.
        SPUtils.getInstance().put(PrefKeys.mainStyleKey, 1);
        Note star = note("Star", 1, 0, 1, null);
        note("Plain", 1, 0, 0, null);
        main = AppRun.main();
        ((com.telritor.bytshlib.thirdpackage.customview.TabLinearLayout) main.findViewById(R.id.tabBar)).setSelectIndex(3);
        AppRun.settle(10);
        FavorActivity f = (FavorActivity) open(main.findViewById(R.id.layout_favor));
        assertEquals(1, list(f, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, f.binding.emptyView.getVisibility());
        // Unfavourites straight in the database; the screen is finished and reopened because it
        // loads its list when opened.
        NoteDatabase.getInstance().setFavorite(star.noteId, 0);
        f.finish();
        f = (FavorActivity) open(main.findViewById(R.id.layout_favor));
        assertEquals(0, list(f, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.binding.emptyView.getVisibility());
    }

    /**
     * Finds a row by the Note stored as its view tag. Returns null when no row matches. Rows must
     * already be laid out.
     */
    static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (((Note) v.getTag()).noteName.equals(name)) return v;
        }
        return null;
    }

    @Test
    public void recycleBinDeletesRecoversAndEmpties() {
        Note gone = note("Gone", 2, 1, 0, null);
        Note back = note("Back", 2, 1, 0, null);
        // Three trashed notes in two folders; the bin lists them all.
        note("Also", 3, 1, 0, null);
        RecycleActivity r = (RecycleActivity) open((main = AppRun.main()).binding.itemMenu.garbage);
        // The first folder's list on main, used to check that a restored note shows up there.
        RecyclerView all = main.folders.get(0).fragment.getView().findViewById(R.id.recycler_view);
        int before = all.getAdapter().getItemCount();
        assertEquals(3, list(r, R.id.recycler_view).getAdapter().getItemCount());
        SmartRefreshLayout refresh = r.fragment.getView().findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // the footer finishes once the loaded page has reached the list
        AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return refresh.getState() == RefreshState.LoadFinish;
        });
        // Loading more must not add duplicates, so the count is still 3.
        assertEquals(3, list(r, R.id.recycler_view).getAdapter().getItemCount());
        MainScreenTest.longPress(list(r, R.id.recycler_view), rowOf(list(r, R.id.recycler_view), "Gone"));
        // A long press opens the action menu and must not open the note.
        assertNull(shadowOf(r).getNextStartedActivity());
        AppRun.choose(0);
        confirm();
        assertNull(NoteDatabase.getInstance().findNoteById(gone.noteId));
        rowOf(list(r, R.id.recycler_view), "Back").performLongClick();
        // Menu item 1 restores: status goes back to 0, main's list gains a row and the bin keeps
        // one.
        AppRun.choose(1);
        assertEquals(0, NoteDatabase.getInstance().findNoteById(back.noteId).status);
        assertEquals(before + 1, all.getAdapter().getItemCount());
        assertEquals(1, list(r, R.id.recycler_view).getAdapter().getItemCount());
        // The title bar's right button empties the bin after confirmation, so the status-1 query
        // returns nothing.
        r.findViewById(R.id.btn_common_right).performClick();
        confirm();
        assertEquals(0, NoteDatabase.getInstance().queryNotes(0, "", "", 1).size());
        assertEquals(0, list(r, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, r.binding.llNoData.getVisibility());
    }
}
