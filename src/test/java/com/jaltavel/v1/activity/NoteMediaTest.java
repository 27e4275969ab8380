/*
 * Robolectric tests that drive the note editor's media features end to end: voice recording and
 * import, gallery and camera import, image preview, doodles, emoji, note backgrounds, document
 * attachments with a downloaded PDF library, and content shared from other apps. A fake content
 * provider registered under the authorities "files" and "media" serves rows for files on disk.
 * uri() registers stream suppliers on the shadow content resolver, so the app can read and write
 * those URIs like real picker results. setUp grants permissions, mounts storage, registers both
 * authorities and builds a DCIM/cam album of two JPEGs. The helpers open notes, return activity
 * results and inspect list or grid cells, and the tests assert on views, the database and the
 * files written.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chinalwb.are.AREditText;
import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.MediaHistory;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TitledItem;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.wxiwei.office.officereader.DocPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.FileWriter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;
import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Running under MyApplication lets the app's own start-up run before each test, so NoteDatabase
 * and the app directories are ready for use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NoteMediaTest {
    /** The system's files as pickers hand them over: content://files/<path>; "media" lists the gallery image. */
    public static class Files extends ContentProvider {
        /**
         * Static so that setUp and the tests can set it; setUp points it at DCIM/cam/a.jpg for
         * every query on the "media" authority.
         */
        static File image;
        static String name; // the display name that a pick gives, when not the file's own
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            File f = "media".equals(uri.getAuthority()) ? image : new File(uri.getPath());
            String[] all = {"_id", "_data", "_display_name", "_size", "mime_type"};
            // The _id is fixed at 7 and the size is the file's real length; the MIME type is
            // guessed from the extension, so "a.jpg" gives image/jpeg.
            Object[] row = {7, f.getPath(), name == null ? f.getName() : name, f.length(), URLConnection.guessContentTypeFromName(f.getName())};
            // A null projection means all five columns; with a narrower projection, RowBuilder.add
            // by column name skips the columns the cursor does not have.
            MatrixCursor c = new MatrixCursor(p == null ? all : p);
            MatrixCursor.RowBuilder b = c.newRow();
            for (int i = 0; i < all.length; i++) b.add(all[i], row[i]);
            return c;
        }
        /**
         * This local name shadows the static field. With no display name, the insert is a camera
         * capture and gets DCIM/shot.jpg; otherwise the file goes under the public directory named
         * by relative_path.
         */
        public Uri insert(Uri uri, ContentValues v) {
            String name = v.getAsString("_display_name");
            File f = new File(Environment.getExternalStoragePublicDirectory(name == null ? "DCIM" : v.getAsString("relative_path")), name == null ? "shot.jpg" : name);
            // Only the directory is made, not the file, so a later write through the returned
            // URI's output stream, or the test itself, creates the file.
            f.getParentFile().mkdirs();
            return uri(f);
        }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static Uri uri(File f) {
        Uri uri = Uri.parse("content://files" + f.getPath());
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Supplier cannot throw checked exceptions, so a missing file surfaces as
        // UncheckedIOException when the app opens the URI.
        resolver.registerInputStreamSupplier(uri, () -> { try { return new FileInputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
        resolver.registerOutputStreamSupplier(uri, () -> { try { return new FileOutputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
        return uri;
    }

    /**
     * Any name ending in "jpg" gets a real 8x8 JPEG and the text is ignored, so a.jpg made with
     * "x" is still a decodable image; every other name gets the text as its content.
     */
    static File file(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        if (name.endsWith("jpg")) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
        else new FileWriter(f).append(text).close();
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // Granting these up front means permission checks pass without any runtime dialog
        // interrupting the flows below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The same provider class is created under both authorities; query tells them apart by
        // authority.
        Robolectric.buildContentProvider(Files.class).create("media");
        Robolectric.buildContentProvider(Files.class).create("files");
        // The field is static, so it is cleared here; otherwise a display name set by one test
        // would rename the picks of the next.
        Files.name = null;
        // The all-pictures grid later counts 3 entries, one more than these two images, and its
        // position 0 starts the camera.
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/cam");
        Files.image = file(album, "a.jpg", null);
        file(album, "b.jpg", null);
    }

    /**
     * The new-note button on the main screen leads straight to the editor, which the caller gets
     * back.
     */
    static NoteDetailActivity newNote() {
        MainActivity main = AppRun.main();
        main.findViewById(R.id.tv_new_note).performClick();
        return (NoteDetailActivity) AppRun.follow(main);
    }

    /**
     * saveOrUpdate must have assigned noteId before start() uses it. Clicking fabEdit before
     * returning puts the opened note into editing, which the block buttons in the tests rely on.
     */
    static NoteDetailActivity openNote(String content) {
        Note note = new Note();
        note.noteName = "Trip";
        note.folderId = 1;
        note.noteContent = content;
        NoteDatabase.getInstance().saveOrUpdate(note);
        MainActivity main = AppRun.main();
        NoteDetailActivity.start(main, note.noteId, 1);
        NoteDetailActivity a = (NoteDetailActivity) AppRun.follow(main);
        a.binding.fabEdit.performClick();
        return a;
    }

    /** Hands a file back from the chooser that the screen just opened. */
    static void pick(Activity a, File f) {
        // The chooser intent is the key that receiveResult matches, so this must be the next
        // started activity and nothing else may have started since.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri(f)));
        // The settle leaves time for the app to copy the picked file in before the test looks at
        // the blocks.
        AppRun.settle(20);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void back(Activity to, Activity from) {
        // The result code and intent are final only after finish(); the assertion stops a test
        // from passing back a result that is not yet set.
        assertTrue(from.isFinishing());
        // The finished screen's own launch intent is the key, so the result reaches the
        // onActivityResult of the screen that started it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.settle(20);
    }

    /**
     * A RecyclerView in a popup has no view holders until it is measured and laid out. An 800x2000
     * pixel frame makes the first rows exist; findViewHolderForAdapterPosition gives null, and
     * this throws, for a row outside that frame.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(GridView grid, int position) {
        // A fresh cell view is built for the click, and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppRun.settle(5);
    }

    /** The place in the selection that an image cell shows, "-" when it is not marked. */
    static String mark(GridView grid, int position) {
        // Building a new cell from the adapter shows the current selection state, not a stale
        // recycled view.
        View cell = grid.getAdapter().getView(position, null, grid);
        TextView count = cell.findViewById(R.id.countView);
        // The count badge and the cover overlay must show and hide together; any mismatch fails
        // here.
        assertEquals(count.getVisibility(), cell.findViewById(R.id.coverView).getVisibility());
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "-";
    }

    static View block(NoteDetailActivity a, String type) {
        // Each content block carries its type string as its tag; null means the note has no such
        // block.
        return a.binding.llContainer.findViewWithTag(type);
    }

    @Test
    public void voiceIsRecordedPlayedDeletedAndImported() throws Exception {
        // Every media source reports 3000 ms, which the record block later shows as "00:03".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgRecord.performClick();
        View pop = AppRun.popup();
        TextView duration = pop.findViewById(R.id.tv_duration);
        pop.findViewById(R.id.btn_record).performClick();
        // The first click starts recording; waiting for the clock to leave 00:00 shows that it
        // really runs.
        AppRun.await(() -> !duration.getText().toString().equals("00:00"));
        // The second click pauses. The clock must then stay frozen through 120 settle rounds, and
        // a third click resumes with the label back at "Pause".
        pop.findViewById(R.id.btn_record).performClick();
        String paused = duration.getText().toString();
        AppRun.settle(120);
        assertTrue(!paused.equals("00:00"));
        assertEquals(paused, duration.getText().toString());
        pop.findViewById(R.id.btn_record).performClick();
        assertEquals("Pause", ((TextView) pop.findViewById(R.id.tv_record_action)).getText().toString());
        pop.findViewById(R.id.btn_done).performClick();
        AppRun.settle(5);
        View record = block(a, "type_record");
        // The recorded file's path is stored as the title of the TitledItem tagged on the block's
        // view_model view.
        String path = ((TitledItem) record.findViewById(R.id.view_model).getTag()).title;
        assertTrue(path, path.startsWith(AppDirs.getAudioDir()) && path.endsWith(".m4a"));
        assertEquals("00:03", ((TextView) record.findViewById(R.id.tv_duration)).getText().toString());

        record.findViewById(R.id.img_play).performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        // Advancing the main looper by one second lets playback progress reach the visualizer's
        // private progress field, which is read by reflection.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRun.settle(120);
        assertTrue((float) ReflectionHelpers.getField(record.findViewById(R.id.fixed_viualize), "progress") > 0);
        record.findViewById(R.id.img_play).performClick();
        assertTrue(!a.mediaPlayer.isPlaying());

        // Deleting asks for confirmation; only the positive button removes the block.
        record.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(5);
        assertEquals(null, block(a, "type_record"));

        a.binding.includeToolbar.imgRecord.performClick();
        AppRun.popup().findViewById(R.id.btn_import_file).performClick();
        // With this display name, the import must keep only the last segment, giving audio
        // dir/song.m4a as checked below.
        Files.name = "Recordings/song.m4a";
        pick(a, file(a.getCacheDir(), "song.m4a", "audio"));
        path = ((TitledItem) block(a, "type_record").findViewById(R.id.view_model).getTag()).title;
        assertEquals(new File(AppDirs.getAudioDir(), "song.m4a").getPath(), path);
        assertTrue(new File(path).isFile());
    }

    /** A microphone that another app holds: start() fails as it does on a device. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        /**
         * Overriding only start() lets prepare() succeed, so the failure happens at the same step
         * as on a device.
         */
        @Implementation
        protected void start() { throw new IllegalStateException("start failed"); }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void voiceRecordingThatFailsToStartInsertsNothing() {
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgRecord.performClick();
        View pop = AppRun.popup();
        pop.findViewById(R.id.btn_record).performClick();
        // After the failed start, the label stays "Start" and a toast reports the failure.
        assertEquals("Start", ((TextView) pop.findViewById(R.id.tv_record_action)).getText().toString());
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
        // Clicking again and then done must still insert no record block.
        pop.findViewById(R.id.btn_record).performClick();
        pop.findViewById(R.id.btn_done).performClick();
        AppRun.settle(5);
        assertEquals(null, block(a, "type_record"));
    }

    @Test
    public void pickerWithoutMountedStorageDoesNotHang() {
        // With storage unmounted the gallery cannot be scanned; the loading dialog must be
        // dismissed rather than left up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgImage.performClick();
        ImportActivity i = (ImportActivity) AppRun.follow(a);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        i.findViewById(R.id.backView).performClick();
        assertTrue(i.isFinishing());
    }

    @Test
    public void picturesAndCameraShotAreImported() throws Exception {
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgImage.performClick();
        ImportActivity i = (ImportActivity) AppRun.follow(a);
        GridView grid = i.findViewById(R.id.galleryView);
        assertEquals(3, grid.getAdapter().getCount());
        // Row 1 of the folder list is the "cam" album, which narrows the grid to its two images.
        i.findViewById(R.id.folderView).performClick();
        row(AppRun.popup().findViewById(R.id.folderRecyclerView), 1).performClick();
        assertEquals("cam", ((TextView) i.findViewById(R.id.folderView)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        TextView importView = i.findViewById(R.id.importTextView);
        // After one tap, select-all marks both cells; the badges give the selection order, 1 and
        // 2.
        tap(grid, 0);
        i.findViewById(R.id.ll_select_all).performClick();
        assertEquals("Import (2)", importView.getText().toString());
        assertEquals("1 2", mark(grid, 0) + " " + mark(grid, 1));
        // Unmarking the first cell renumbers the rest, so the second cell moves from 2 to 1.
        tap(grid, 0);
        assertEquals("Import (1)", importView.getText().toString());
        assertEquals("- 1", mark(grid, 0) + " " + mark(grid, 1));
        // Clearing the selection disables import and removes every badge.
        i.findViewById(R.id.img_unselect).performClick();
        assertTrue(!importView.isEnabled());
        assertEquals("- -", mark(grid, 0) + " " + mark(grid, 1));
        tap(grid, 0);
        tap(grid, 1);
        i.findViewById(R.id.importTextView).performClick();
        AppRun.settle(50);
        back(a, i);
        assertEquals(2, a.imagePaths.size());

        a.binding.includeToolbar.imgImage.performClick();
        // The picker is built through a controller so that it can be recreated while the camera is
        // in front.
        ActivityController<ImportActivity> picker = Robolectric.buildActivity(ImportActivity.class, AppRun.next(a)).setup();
        AppRun.settle(50);
        // Position 0 of the all-pictures grid starts the camera, with an EXTRA_OUTPUT URI made by
        // the provider's insert.
        tap((GridView) picker.get().findViewById(R.id.galleryView), 0);
        Intent camera = shadowOf(picker.get()).getNextStartedActivity();
        Uri shot = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The URI path is the target file's path, so writing shot.jpg there acts as the camera's
        // capture.
        file(new File(shot.getPath()).getParentFile(), "shot.jpg", null);
        // the system recreates the picker while the camera is in front (low memory)
        i = picker.recreate().get();
        AppRun.settle(50);
        // The camera returns no data intent, so the rebuilt picker has to find the shot through
        // the output URI it kept.
        shadowOf(i).receiveResult(camera, Activity.RESULT_OK, null);
        back(a, i);
        assertEquals(3, a.imagePaths.size());
        assertTrue(new File(a.imagePaths.get(2)).isFile());
    }

    /**
     * The JSON for one text block; %s is its text. A note's content is a JSON array of such
     * blocks, with image blocks holding a file path.
     */
    static final String TEXT = "{\"type\":\"type_edittext\",\"content\":\"%s\",\"style\":\"[]\"}";

    @Test
    public void imageBlockPreviewsAndIsDeletedJoiningText() throws Exception {
        File img = file(new File(AppDirs.getImageDir()), "a.jpg", null);
        // Text, image, text: removing the image must merge the two text blocks into one that holds
        // both words.
        NoteDetailActivity a = openNote("[" + String.format(TEXT, "hello") + ",{\"type\":\"type_image\",\"content\":\"" + img + "\"}," + String.format(TEXT, "world") + "]");
        block(a, "type_image").findViewById(R.id.img_cover).performClick();
        assertTrue(AppRun.follow(a) instanceof MultiplyPreviewActivity);
        block(a, "type_image").findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(5);
        assertEquals(1, a.binding.llContainer.getChildCount());
        String text = ((AREditText) a.binding.llContainer.getChildAt(0).findViewById(R.id.arEditText)).getText().toString();
        assertTrue(text, text.contains("hello") && text.contains("world"));
    }

    @Test
    public void previewPagesSaveShareAndPlayVideo() throws Exception {
        File dir = new File(AppDirs.getImageDir());
        String image = "{\"type\":\"type_image\",\"content\":\"%s\"}";
        NoteDetailActivity a = openNote("[" + String.format(image, file(dir, "a.jpg", null)) + "," + String.format(image, file(dir, "b.jpg", null)) + "]");
        // Opening the second image must start the preview on page 2 of the two pages.
        a.binding.llContainer.getChildAt(1).findViewById(R.id.img_cover).performClick();
        MultiplyPreviewActivity p = (MultiplyPreviewActivity) AppRun.follow(a);
        assertEquals(2, ((ViewPager) p.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("2/2", ((TextView) p.findViewById(R.id.tv_page)).getText().toString());
        // Saving goes through the provider's insert with a relative path and must leave b.jpg in
        // the public Pictures directory.
        p.findViewById(R.id.img_save_to_local).performClick();
        AppRun.settle(20);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.jpg").isFile());
        p.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(p).getNextStartedActivity().getAction());

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaHistory video = new MediaHistory();
        video.local_file_path = file(dir, "v.mp4", "video").getPath();
        // A single video entry at index 0; its preview hides the play button.
        MultiplyPreviewActivity.start(p, video, 0);
        MultiplyPreviewActivity v = (MultiplyPreviewActivity) AppRun.follow(p);
        assertEquals(View.GONE, v.findViewById(R.id.img_play).getVisibility());
    }

    @Test
    public void doodleIsDrawnAndInsertedAsImage() throws Exception {
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgDoodle.performClick();
        DoodleActivity d = (DoodleActivity) AppRun.follow(a);
        // The second pen is chosen. The first color cell is then tapped, and the last cell opens a
        // palette dialog whose fourth entry becomes the pen color.
        d.findViewById(R.id.ll_pen_2).performClick();
        tap(d.binding.colorGrid, 0);
        tap(d.binding.colorGrid, d.binding.colorGrid.getAdapter().getCount() - 1);
        tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_colors), 3);
        // The mask drops the alpha byte, so only the RGB value E8CCFC is compared.
        assertEquals(0xE8CCFC, ((cn.hzw.doodle.DoodleColor) d.doodleView.getColor()).getColor() & 0xFFFFFF);
        d.findViewById(R.id.ll_background).performClick();
        tap((GridView) AppRun.popup(), 0);
        d.findViewById(R.id.ll_erase).performClick();
        View canvas = d.doodleView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + action * 30, 40, 0));
        // Undo, redo and clear run one after another on the stroke just drawn; the saved doodle
        // must still be a file that is inserted as an image block.
        d.binding.undoButton.performClick();
        d.binding.redoButton.performClick();
        d.binding.clearButton.performClick();
        AppRun.settle(20);
        back(a, d);
        assertTrue(new File(a.imagePaths.get(0)).isFile());
        assertTrue(block(a, "type_image") != null);
    }

    @Test
    public void emojiIsInsertedAtTheCursor() {
        MainActivity main = AppRun.main();
        main.findViewById(R.id.tv_new_note).performClick();
        // Built through a controller so that the same editor can be recreated later in the test.
        ActivityController<NoteDetailActivity> screen = Robolectric.buildActivity(NoteDetailActivity.class, AppRun.next(main)).setup();
        AppRun.settle(50);
        NoteDetailActivity a = screen.get();
        a.currentEditText.setText("ab");
        // The cursor sits between "a" and "b"; the emoji must go in at index 1.
        a.currentEditText.setSelection(1);
        a.binding.includeToolbar.imgFace.performClick();
        AppRun.settle(5);
        DialogFragment faces = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("POPUP_FACE");
        ViewPager pager = faces.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AppRun.settle(5);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; position 1
        // is the second emoji page.
        View page = faces.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        tap(page.findViewById(R.id.grid_faces), 0);
        Spanned text = a.currentEditText.getText();
        // One character is inserted, so "ab" grows to length 3, and one ImageSpan covers the range
        // 1 to 2.
        assertEquals(3, text.length());
        assertEquals(1, text.getSpans(1, 2, ImageSpan.class).length);
        assertTrue(!faces.isAdded());
        // the device turned while the picker shows: the picker that the system rebuilds has no callback, and closes
        a.binding.includeToolbar.imgFace.performClick();
        AppRun.settle(5);
        screen.recreate();
        AppRun.settle(5);
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("POPUP_FACE"));
    }

    @Test
    public void backgroundIsPickedSavedAndAppliedToFolder() throws Exception {
        // A second note in folder 1 receives the background only through the apply-to-folder
        // option.
        Note other = new Note();
        other.noteName = "other";
        other.folderId = 1;
        other.noteContent = "[" + String.format(TEXT, "other") + "]";
        NoteDatabase.getInstance().saveOrUpdate(other);
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgPalette.performClick();
        AppRun.settle(5);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("POPUP_BACKGROUND_IMAGE");
        View hot = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":0").getView();
        // Index 2 of the first tab picks a bundled asset, stored by its asset path.
        tap(hot.findViewById(R.id.gv_background), 2);
        assertEquals("background/hot/bg_00.png", a.background);
        ((ViewPager) dialog.getView().findViewById(R.id.vp_pager)).setCurrentItem(2);
        AppRun.settle(5);
        // Checking the folder box before the gradient tap writes the two-color value into every
        // note of the folder, including the other note.
        dialog.getView().findViewById(R.id.ll_check_container).performClick();
        View gradient = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":2").getView();
        tap(gradient.findViewById(R.id.gv_background), 0);
        assertEquals("#FFEEC7,#FFC2F3", ((Note) NoteDatabase.getInstance().findById(Note.class, other.noteId)).background);

        // Index 0 of the same tab opens the image picker for a custom background.
        tap(hot.findViewById(R.id.gv_background), 0);
        ImportActivity i = (ImportActivity) AppRun.follow(a);
        GridView grid = i.findViewById(R.id.galleryView);
        tap(grid, 1);
        // A second image tap raises a toast whose text contains 1.
        tap(grid, 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));
        i.findViewById(R.id.importTextView).performClick();
        AppRun.settle(50);
        back(a, i);
        // The imported background is copied into the app's image directory, and saving stores that
        // path on the note.
        assertTrue(a.background.startsWith(AppDirs.getImageDir()));
        a.currentEditText.setText("bg");
        a.binding.imgSave.performClick();
        assertEquals(a.background, ((Note) NoteDatabase.getInstance().findById(Note.class, a.noteId)).background);
    }

    @Test
    public void documentsAreAttachedDownloadedOpenedAndCopied() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server");
        // The stub server serves a library file for two ABIs from jnilibs/<abi>/, which the PDF
        // library download fetches.
        for (String abi : new String[]{"armeabi-v7a", "arm64-v8a"}) file(new File(dir, "jnilibs/" + abi), "libjniPdfium.so", "lib");
        // Port 0 lets the server take any free port; the app reads the base URL from this
        // preference.
        SPUtils.getInstance().put(PrefKeys.serverUrlKey, "http://127.0.0.1:" + StubServer.start(0, dir).getAddress().getPort() + "/");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The downloader runs this service in its own process, which Robolectric cannot start;
        // binding its binder in process lets downloads run within the test.
        Class<? extends android.app.Service> downloads = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, downloads),
                Robolectric.buildService(downloads).create().get().onBind(new Intent(app, downloads)));
        NoteDetailActivity a = newNote();
        a.binding.includeToolbar.imgPdf.performClick();
        AppRun.popup().findViewById(R.id.word_option).performClick();
        pick(a, file(a.getCacheDir(), "Plan.docx", "word"));
        View doc = block(a, "type_pdf");
        // The shown name is "plan" for the picked "Plan.docx", and tapping the block opens the
        // document preview.
        assertEquals("plan", ((TextView) doc.findViewById(R.id.tv_pdf_name)).getText().toString());
        doc.findViewById(R.id.ll_container).performClick();
        assertEquals(DocPreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.binding.includeToolbar.imgPdf.performClick();
        AppRun.popup().findViewById(R.id.pdf_option).performClick();
        Files.name = "Books/book.pdf";
        pick(a, file(a.getCacheDir(), "book.pdf", "%PDF"));
        // The PDF block is found by the tag holding the copied file's path; its parent is the
        // whole block.
        View pdf = (View) a.binding.llContainer.findViewWithTag(new File(AppDirs.getDocDir(), "book.pdf").getPath()).getParent();
        // The file holds the four characters "%PDF", so its size reads "4b".
        assertEquals("4b", ((TextView) pdf.findViewById(R.id.tv_size)).getText().toString());
        ShadowStatFs.registerStats(a.getFilesDir(), 100, 100, 100); // the device's free space, which a download of a known size checks
        // What decides the percentage: the total that the downloader's connected message gives the task
        // (-1 when the server's answer carries none). Its launcher sets the library's own receiver when first used.
        ReflectionHelpers.callStaticMethod(Class.forName("com.liulishuo.filedownloader.FileDownloadTaskLauncher"), "getImpl");
        MessageSnapshotGate gate = new MessageSnapshotGate();
        List<Integer> totals = new CopyOnWriteArrayList<>();
        // The wrapping receiver records the total of each connected message and still passes every
        // message on to the gate.
        MessageSnapshotFlow.getImpl().setReceiver(s -> {
            if (s.getStatus() == FileDownloadStatus.connected) totals.add(s.getSmallTotalBytes());
            gate.receive(s);
        });
        pdf.findViewById(R.id.ll_container).performClick();
        TextView progress = a.pdfLoadDialog.contentView.findViewById(R.id.tv_progress);
        java.util.Set<String> shown = new java.util.TreeSet<>();
        // Up to 300 rounds of 100 ms, about 30 s of main-looper time, until the success flag is
        // set; the sorted set keeps each distinct label shown.
        for (int i = 0; i < 300 && !SPUtils.getInstance().getBoolean(PrefKeys.pdfLibDownloadSuccessKey, false); i++) {
            shown.add(progress.getText().toString());
            AppRun.settle(1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        shown.add(progress.getText().toString());
        for (String text : shown) {
            // Each label must read "Loading" then a number and "%", and the number must never pass
            // 100.
            assertTrue(shown.toString(), text.matches("Loading[0-9.]+%") && Float.parseFloat(text.replaceAll("[^0-9.]", "")) <= 100);
        }
        // The library's own gate is put back so later downloads do not go through the recording
        // receiver.
        MessageSnapshotFlow.getImpl().setReceiver(gate);
        // Exactly one connected message must arrive, and it must carry a positive total.
        assertTrue(totals.toString(), totals.size() == 1 && totals.get(0) > 0);
        assertTrue(new File(a.getDir("libs", 0), "libjniPdfium.so").isFile());
        // With the library now in the app's "libs" directory, a second tap opens the preview
        // without a download.
        pdf.findViewById(R.id.ll_container).performClick();
        assertEquals(DocPreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        pdf.findViewById(R.id.img_more).performClick();
        // Menu choice 2 copies the file to Documents/PDF; choice 1 removes the block from the
        // note.
        AppRun.choose(2);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PDF/book.pdf").isFile());
        pdf.findViewById(R.id.img_more).performClick();
        AppRun.choose(1);
        assertEquals(-1, a.binding.llContainer.indexOfChild(pdf));
    }

    @Test
    public void sharedTextImagesAndFilesLandInANote() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<Uri> files = new ArrayList<>();
        // file() ignores the text for a.jpg and writes an image; the PDF and audio files hold only
        // "x".
        for (String name : new String[]{"a.jpg", "b.pdf", "c.m4a"}) files.add(uri(file(dir, name, "x")));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files).putExtra(Intent.EXTRA_TEXT, "from another app");
        // A multi-item share opens the editor directly, and each stream must become its matching
        // block.
        NoteDetailActivity a = (NoteDetailActivity) AppRun.open(share);
        AppRun.settle(20);
        // The shared text lands in the current text block.
        assertEquals("from another app", a.currentEditText.getText().toString());
        for (String type : new String[]{"type_image", "type_pdf", "type_record"}) assertTrue(type, block(a, type) != null);
    }
}
