/*
 * Robolectric tests of the Backup screen, its history list and the older backup screen. Most tests
 * start from a note saved with real attachment files and reach the screens through AppRun.
 * tripNote and file put files in the AppDirs folders, while localBackup and pick drive the backup
 * button and the document picker. The tests then check the zip with ZipUtils, the notes with
 * NoteDatabase, and the outcomes through toasts, dialogs, started intents and broadcasts.
 */
package com.jaltavel.v1.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.utilcode.util.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BackupTest {
    /**
     * The Config line makes the runner create MyApplication, so this cast holds.
     */
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** FileProvider keeps the roots of the first test's data folder in a static; each test has its own. */
    @Before
    @After
    public void forgetFileRoots() {
        AppRun.forgetFileRoots();
    }

    static String file(String dir, String name) throws Exception {
        // Writes a file whose bytes are its own name and returns its path, so each attachment is a
        // real, non-empty file that a backup has to carry.
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toString();
    }

    /** A note with an image, a recording, a document and a background, each a real file. */
    static Note tripNote() throws Exception {
        Note n = new Note();
        n.noteName = "Trip";
        n.folderId = 2;
        n.orderNum = 9;
        n.background = file(AppDirs.getImageDir(), "bg.png");
        // The recording's path sits in a nested object under title, while the image and document
        // blocks hold the path directly as their content.
        n.noteContent = new JSONArray().put(new JSONObject().put("type", "type_image").put("content", file(AppDirs.getTempImageDir(), "a.jpg")))
                .put(new JSONObject().put("type", "type_record").put("content", new JSONObject().put("title", file(AppDirs.getAudioDir(), "r.m4a"))))
                .put(new JSONObject().put("type", "type_pdf").put("content", file(AppDirs.getDocDir(), "d.pdf"))).toString();
        NoteDatabase.getInstance().saveOrUpdate(n);
        return n;
    }

    /** From the main screen's drawer to the Backup screen, storage allowed. */
    BackupSyncActivity backupScreen() {
        MainActivity main = AppRun.main();
        // The drawer's sync item starts the Backup screen; storage permissions are granted before
        // AppRun.follow settles and opens it.
        main.binding.itemMenu.sync.performClick();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        return (BackupSyncActivity) AppRun.follow(main);
    }

    /** Backs up locally (button, confirm) and returns the zip written. */
    static File localBackup(BackupSyncActivity b) {
        ShadowToast.reset();
        b.binding.btnLocalBackup.performClick();
        // The confirm dialog's tv_backup starts the backup and the finishing toast marks the zip
        // as written. The first file listed is taken, so this relies on the backup folder holding
        // only this zip.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_backup).performClick();
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return new File(AppDirs.getBackupDir()).listFiles()[0];
    }

    @Test
    public void localBackupZipsDatabaseAndAttachments() throws Exception {
        tripNote();
        BackupSyncActivity b = backupScreen();
        File zip = localBackup(b);
        // The toast names the public copy, and the MediaStore insert with relative_path
        // PUBLIC_BACKUP_PATH shows the copy went through the content resolver.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(AppDirs.getPublicBackupDir() + File.separator + zip.getName()));
        AppRun.await(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(AppDirs.PUBLIC_BACKUP_PATH, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("relative_path"));
        assertTrue(ZipUtils.isMyZip(zip.getPath()));
        // The entries are listed after decryptZip; the database and the attachments from the
        // image, temp image, audio and doc folders are expected under databases/, image/, audio/
        // and doc/.
        ZipUtils.decryptZip(zip.getPath());
        assertEquals(new HashSet<>(Arrays.asList("databases/note.db", "image/bg.png", "image/a.jpg", "audio/r.m4a", "doc/d.pdf")),
                new HashSet<>(ZipUtils.getFilesPath(zip.getPath())));
    }

    @Test
    public void emailBackupSharesZipByContentUri() throws Exception {
        BackupSyncActivity b = backupScreen();
        b.binding.btnEmailBackup.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppRun.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        // The started screen is a chooser whose EXTRA_INTENT holds the send intent. Its content
        // Uri is read back through the resolver to check that it still yields the app's zip.
        Intent send = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        File copy = new File(app.getCacheDir(), "copy.zip");
        Files.copy(b.getContentResolver().openInputStream(uri), copy.toPath());
        assertTrue(ZipUtils.isMyZip(copy.getPath()));
    }

    /** Picks a file in the system picker that the Backup screen's restore button opens. */
    static void pick(BackupSyncActivity b, File file) throws Exception {
        b.binding.btnLocalRestore.performClick();
        Intent picker = shadowOf(b).getNextStartedActivity();
        // The picker's answer is a FileProvider Uri whose stream is registered on the shadow
        // resolver, so the restore reads the file only through that Uri.
        Uri uri = FileProvider.getUriForFile(b, b.getPackageName() + ".fileprovider", file);
        shadowOf(b.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        shadowOf(b).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void localRestoreReplacesDataAndRewritesPaths() throws Exception {
        Note trip = tripNote();
        Note moved = new Note();
        moved.noteName = "Moved";
        // These paths name another install's files folder; after the restore they are expected to
        // point into this install's image folder, as the checks after pick show.
        moved.noteContent = new JSONArray().put(new JSONObject().put("type", "type_image").put("content", "/data/user/0/old.device/files/image/m.jpg")).toString();
        moved.background = "/data/user/0/old.device/files/image/w.png";
        NoteDatabase.getInstance().saveOrUpdate(moved);
        Note wall = new Note(); // its only file is its background
        wall.noteContent = new JSONArray().put(new JSONObject().put("type", "type_edittext").put("content", "Hi")).toString();
        wall.background = moved.background;
        NoteDatabase.getInstance().saveOrUpdate(wall);
        file(AppDirs.getImageDir(), "m.jpg");
        file(AppDirs.getImageDir(), "w.png");
        BackupSyncActivity b = backupScreen();
        File picked = new File(AppDirs.getDownloadDir(), "notes.zip");
        // The zip is moved out of the backup folder so the restore can only reach it through the
        // picker. Then Trip's row and its image are deleted, so the restore has to bring both
        // back.
        Files.move(localBackup(b).toPath(), picked.toPath());
        NoteDatabase.getInstance().deleteById(Note.class, trip.noteId);
        String image = new JSONArray(trip.noteContent).getJSONObject(0).getString("content");
        new File(image).delete();

        pick(b, picked);
        // The AlertDialog marks the end of the restore.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Trip", NoteDatabase.getInstance().findNoteById(trip.noteId).noteName);
        assertTrue(new File(image).exists());
        String path = new JSONArray(NoteDatabase.getInstance().findNoteById(moved.noteId).noteContent).getJSONObject(0).getString("content");
        assertEquals(AppDirs.getImageDir() + "/m.jpg", path);
        for (Note n : Arrays.asList(moved, wall)) assertTrue(new File(NoteDatabase.getInstance().findNoteById(n.noteId).background).exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> PrefKeys.actionReload.equals(i.getAction())));

        // Two bad inputs follow: a file that starts with PK but is no backup, and the first half
        // of a real backup. Each must end in the restore_fail toast.
        File other = new File(AppDirs.getDownloadDir(), "other.zip");
        Files.write(other.toPath(), "PK not a backup".getBytes());
        pick(b, other);
        AppRun.await(() -> app.getString(R.string.restore_fail).equals(ShadowToast.getTextOfLatestToast()));
        File cut = new File(AppDirs.getDownloadDir(), "cut.zip"); // a backup copied only in part
        byte[] whole = Files.readAllBytes(picked.toPath());
        Files.write(cut.toPath(), Arrays.copyOf(whole, whole.length / 2));
        pick(b, cut);
        AppRun.await(() -> app.getString(R.string.restore_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the row's menu button and chooses an entry of the popup. */
    void choose(ListView list, int row, int entry) {
        // The row's img_more opens a popup; AppRun.choose lays out its list and taps entry
        // `entry`.
        list.getChildAt(row).findViewById(R.id.img_more).performClick();
        AppRun.choose(entry);
    }

    @Test
    public void backupFilesListActions() throws Exception {
        tripNote();
        BackupSyncActivity b = backupScreen();
        File backups = new File(AppDirs.getBackupDir()); // a backup folder that cannot be listed
        backups.delete();
        // An empty file in place of the backup folder makes listing fail, so the history screen
        // must show its empty view; deleting the file afterwards lets the next backup create the
        // folder again.
        Files.write(backups.toPath(), new byte[0]);
        b.binding.layoutLocalBackup.performClick();
        BackupHistoryActivity none = (BackupHistoryActivity) AppRun.follow(b);
        AppRun.await(() -> none.binding.emptyView.getVisibility() == View.VISIBLE);
        backups.delete();
        File older = localBackup(b);
        // The first backup is set back one minute and the copy gets a name that sorts later; row 0
        // showing the copy proves the newest backup is listed first.
        older.setLastModified(older.lastModified() - 60000);
        File newer = new File(AppDirs.getBackupDir(), "20300101000000.zip");
        Files.copy(older.toPath(), newer.toPath());
        b.binding.layoutLocalBackup.performClick();
        BackupHistoryActivity h = (BackupHistoryActivity) AppRun.follow(b);
        ListView list = h.binding.recyclerView;
        assertEquals(newer.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Per these steps, entry 2 opens a details dialog naming the file, 1 shares it by content
        // Uri, and 3 on row 1 asks before deleting the older backup, which leaves one row.
        choose(list, 0, 2);
        assertEquals(newer.getName(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name)).getText().toString());
        choose(list, 0, 1);
        Intent send = shadowOf(h).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        choose(list, 1, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(1);
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getCount());

        for (int i = 0; i < 2; i++) { // the backup stays, unchanged, and recovers again
            // Each round deletes Trip and restores it from row 0; exactly one Trip afterwards and
            // a zip that still passes isMyZip show the restore neither uses up nor changes the
            // backup.
            NoteDatabase.getInstance().deleteById(Note.class, NoteDatabase.getInstance().queryNotes(-1, "Trip", "", 0).get(0).noteId);
            choose(list, 0, 0);
            AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals(1, NoteDatabase.getInstance().queryNotes(-1, "Trip", "", 0).size());
            assertTrue(ZipUtils.isMyZip(newer.getPath()));
        }
    }

    @Test
    public void olderBackupScreenSavesSendsAndLoadsJson() throws Exception {
        tripNote();
        AppRun.main();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The older screen is opened straight from an intent; its backup button is expected to
        // write latest_backup.bk under JaltaVel/backup in external storage.
        BackupActivity_v1 v1 = (BackupActivity_v1) AppRun.open(new Intent(app, BackupActivity_v1.class));
        v1.findViewById(R.id.backupBtn).performClick();
        File json = new File(android.os.Environment.getExternalStorageDirectory(), "JaltaVel/backup/latest_backup.bk");
        assertTrue(json.exists());
        assertFalse(((TextView) v1.findViewById(R.id.lastUpdateTimeTextView)).getText().toString().isEmpty());

        v1.findViewById(R.id.sendBtn).performClick();
        Intent send = shadowOf(v1).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Deleting folder 2 removes Trip; loading the file back and confirming must give the same
        // note count and exactly one Trip, so the load restores the deleted note without
        // duplicating the notes still present.
        int before = NoteDatabase.getInstance().queryNotes(-1, "", "", 0).size();
        NoteDatabase.getInstance().deleteNotesInFolder(2);
        v1.findViewById(R.id.loadBtn).performClick();
        shadowOf(v1).receiveResult(shadowOf(v1).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(json)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(1);
        List<Note> after = NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
        assertEquals(before, after.size());
        assertEquals(1, NoteDatabase.getInstance().queryNotes(-1, "Trip", "", 0).size());
    }
}
