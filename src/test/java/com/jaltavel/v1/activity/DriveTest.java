/*
 * Drives the Backup screen's Google Drive actions end to end under Robolectric, against a local
 * StubServer whose address is written into the app's server URL preference. Setup opens the Backup
 * screen from the drawer with no signed-in account and no cached Drive helper, and teardown stops
 * the server. A test taps a button through run(), which keeps settling the main looper and
 * answering every screen the Backup screen starts for a result (sign-in, consent) until a given
 * condition holds. The test then checks the Drive file list through the app's own helper, the
 * stub's stored files, or the local note database. The fields server, dir, main and b are shared
 * by all helpers and are set before each test.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.auth.ConsentActivity;
import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.sun.net.httpserver.HttpServer;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utilcode.util.ZipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StubServer;
import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DriveTest {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    File dir = new File(app.getCacheDir(), "server");
    HttpServer server;
    MainActivity main;
    BackupSyncActivity b;

    /** A fresh process (no account, no Drive client yet) with the Drive server, on the Backup screen from the drawer. */
    @Before
    public void backupScreen() throws Exception {
        // Clears the static signed-in account and the cached DriverServiceHelper instance so a
        // test does not begin with the account or client left in these static fields by an earlier
        // test.
        LoginHelper.mAccount = null;
        ReflectionHelpers.setStaticField(DriverServiceHelper.class, "instance", null);
        // Port 0 lets the system choose a free port; the chosen port is read back from
        // server.getAddress() on the next line.
        server = StubServer.start(0, dir);
        // Points the app at the stub, always with a trailing slash after the port.
        SPUtils.getInstance().put(PrefKeys.serverUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        main = AppRun.main();
        // Reaches the Backup screen as a user would, through the drawer's sync item; AppRun.follow
        // then opens the activity main just started.
        main.binding.itemMenu.sync.performClick();
        b = (BackupSyncActivity) AppRun.follow(main);
        while (shadowOf(b).getNextStartedActivityForResult() != null) ; // plain starts are listed there too
    }

    @After
    public void stop() {
        // Stop delay 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Polls for up to 1000 single settle steps for the next screen b started for a result and
     * fails if none appears; unlike run(), the caller gets the request and can inspect it before
     * answering.
     */
    IntentForResult started() {
        for (int i = 0; i < 1000; i++) {
            AppRun.settle(1);
            IntentForResult next = shadowOf(b).getNextStartedActivityForResult();
            if (next != null) return next;
        }
        throw new AssertionError("no screen started");
    }

    /** Opens a screen the Backup screen started for a result and hands its result back. */
    void answer(IntentForResult request) {
        // Builds the requested screen from its intent, then feeds that screen's result code and
        // result intent back to b as if it had finished; this is how sign-in and consent complete
        // in these tests.
        Activity screen = AppRun.open(request.intent);
        shadowOf(b).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps a button and answers the Google screens it opens (sign-in, consent) until done. */
    void run(View button, BooleanSupplier done) {
        // Cleared first so a done check based on the latest toast sees only toasts raised after
        // this tap.
        ShadowToast.reset();
        button.performClick();
        // Each round settles one step and answers at most one started screen; after 1500 rounds
        // without done, the assertion below fails the test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            AppRun.settle(1);
            IntentForResult next = shadowOf(b).getNextStartedActivityForResult();
            if (next != null) answer(next);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Done once the latest toast's text equals the given string resource, for example
     * R.string.backup_success.
     */
    void run(View button, int toast) {
        run(button, () -> app.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lists the account's Drive files through DriverServiceHelper.sharedInstance, the same helper
     * path the screen uses, so the stub's answers are read as the app reads them.
     */
    List<com.google.api.services.drive.model.File> drive() {
        return DriverServiceHelper.sharedInstance(b).getAllFiles(b).getFiles();
    }

    @Test
    public void signInShowsAndRemembersTheAccount() {
        // Tapping the account row starts sign-in; the test is done when the account text shows the
        // address.
        run(b.binding.layoutAccount, () -> "user@example.com".equals(b.binding.tvAccount.getText().toString()));
        // The Backup screen is opened afresh from the drawer, and the new instance must still show
        // the same account.
        main.binding.itemMenu.sync.performClick();
        assertEquals("user@example.com", ((BackupSyncActivity) AppRun.follow(main)).binding.tvAccount.getText().toString());
    }

    @Test
    public void backupUploadsEncryptedZipReplacingTheEarlierOne() throws Exception {
        // With every note deleted, the first backup tap is refused at once with the no-notes
        // toast, before any sign-in.
        for (Note n : NoteDatabase.getInstance().queryNotes(-1, "", "", 0)) NoteDatabase.getInstance().deleteById(Note.class, n.noteId);
        b.binding.btnDriveBackup.performClick();
        assertEquals(app.getString(R.string.no_note_for_backup), ShadowToast.getTextOfLatestToast());
        BackupTest.tripNote();
        // Two backups in a row; afterwards only one .zip exists on Drive, so the second upload
        // replaced the first instead of adding a file.
        run(b.binding.btnDriveBackup, R.string.backup_success);
        run(b.binding.btnDriveBackup, R.string.backup_success);
        List<com.google.api.services.drive.model.File> zips = drive().stream().filter(f -> f.getName().endsWith(".zip")).collect(Collectors.toList());
        assertEquals(1, zips.size());
        // The bytes the stub stored for that zip, found by file id, must pass ZipUtils.isMyZip.
        assertTrue(ZipUtils.isMyZip(new File(dir, "drive/user@example.com/" + zips.get(0).getId()).getPath()));
        assertTrue(b.binding.tvBackupTime.getText().toString().startsWith(app.getString(R.string.backup_time)));
    }

    @Test
    public void restoreBringsBackTheDriveBackup() throws Exception {
        Note trip = BackupTest.tripNote();
        run(b.binding.btnDriveBackup, R.string.backup_success);
        // The note is deleted after the backup so only the restore can bring it back.
        NoteDatabase.getInstance().deleteById(Note.class, trip.noteId);
        // Restore is treated as finished once an AlertDialog is the latest dialog; the note must
        // then be back under its old id.
        run(b.binding.btnDriveRestore, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Trip", NoteDatabase.getInstance().findNoteById(trip.noteId).noteName);
    }

    @Test
    public void syncUploadsDownloadsAndMergesDriveOnlyNotes() throws Exception {
        NoteDatabase db = NoteDatabase.getInstance();
        Folder trips = new Folder();
        trips.folderName = "Trips";
        Tag travel = new Tag();
        travel.tagName = "Travel";
        db.saveOrUpdate(trips);
        db.saveOrUpdate(travel);
        Note trip = BackupTest.tripNote();
        trip.guid = "trip-guid";
        trip.folderId = trips.folderId;
        // Tag ids are stored comma-wrapped; a tag with id 3 gives ",3,".
        trip.tagIds = "," + travel.tagId + ",";
        db.saveOrUpdate(trip);
        Folder old = new Folder(); // deleted as the category screen does, its note left in no folder
        old.folderName = "Old";
        db.saveOrUpdate(old);
        Note orphan = new Note();
        orphan.noteName = "Orphan";
        orphan.guid = "orphan-guid";
        orphan.noteContent = "[]";
        orphan.folderId = old.folderId;
        db.saveOrUpdate(orphan);
        // The folder is deleted after its note is saved, so the orphan keeps a folderId that no
        // longer exists.
        db.deleteById(Folder.class, old.folderId);
        run(b.binding.btnDriveSync, R.string.sync_success);
        // The Drive file count is recorded here and checked again after the second sync, which
        // must add no duplicates.
        assertEquals(4, drive().size());

        // This device now knows nothing of them, as another device signed in to the same account.
        db.close();
        // Closing, deleting the database file and reopening leaves an empty local database while
        // the Drive copy stays.
        app.deleteDatabase(NoteDatabase.dbName);
        db.open();
        // Attachment files are deleted too, so the second sync has to download them again.
        File[] files = {new File(AppDirs.getImageDir(), "a.jpg"), new File(AppDirs.getAudioDir(), "r.m4a"), new File(AppDirs.getDocDir(), "d.pdf")};
        for (File f : files) f.delete();
        run(b.binding.btnDriveSync, R.string.sync_success);
        Note merged = db.queryNotes(-1, "Trip", "", 0).get(0);
        // The merged note is matched back to its folder and tag by name, since the fresh database
        // gives them new ids.
        assertEquals("Trips", db.findFolderById(merged.folderId).folderName);
        assertEquals("," + db.getTagByName("Travel").tagId + ",", merged.tagIds);
        // The orphan, whose folder is gone, lands in folder 1.
        assertEquals(1, db.queryNotes(-1, "Orphan", "", 0).get(0).folderId);
        for (File f : files) assertTrue(f.exists());
        assertEquals(4, drive().size());
        // The main screen refreshes its folder list after the sync; this waits until that list
        // holds the merged folder by its new id.
        AppRun.await(() -> main.folders.stream().anyMatch(f -> f.folderId == merged.folderId && "Trips".equals(f.folderName)));
    }

    @Test
    public void syncThatFailsKeepsTheDriveDatabaseAndShowsNoSuccess() throws Exception {
        BackupTest.tripNote();
        run(b.binding.btnDriveSync, R.string.sync_success);
        // Keeps the Drive id of the database file to prove a failed sync leaves it in place.
        String id = drive().stream().filter(f -> f.getName().equals(NoteDatabase.dbName)).findFirst().get().getId();
        // Removing the upload context makes the stub refuse uploads, so the sync fails partway.
        server.removeContext("/upload/drive/"); // uploads refused
        // Done once the latest dialog is no longer showing; the success toast must not appear.
        run(b.binding.btnDriveSync, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(app.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
        assertEquals(id, drive().stream().filter(f -> f.getName().equals(NoteDatabase.dbName)).findFirst().get().getId());
        // Deleting the stored content makes the database download fail; this sync must also end
        // with its dialog closed.
        new File(dir, "drive/user@example.com/" + id).delete(); // its download fails
        run(b.binding.btnDriveSync, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentScreenStartsAndTheActionRunsAgain() throws Exception {
        BackupTest.tripNote();
        // The first started screen is answered as sign-in; the second must be the consent screen.
        b.binding.btnDriveBackup.performClick();
        answer(started());
        IntentForResult consent = started();
        assertEquals(ConsentActivity.class.getName(), consent.intent.getComponent().getClassName());
        // While consent is unanswered, twenty settle steps produce no toast and the stub has no
        // drive folder, so nothing was uploaded yet.
        AppRun.settle(20);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "drive").exists());
        answer(consent);
        // Once consent is answered, the backup runs again without another tap and reports success.
        AppRun.await(() -> app.getString(R.string.backup_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
