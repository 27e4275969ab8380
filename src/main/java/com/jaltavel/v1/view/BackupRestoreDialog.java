/*
 * Runs backup, restore and Google Drive sync of the notes database and its attachment files on
 * background threads while this dialog shows their progress. showAndStart shows the dialog and
 * picks one task from the cloud flag and the type. Each task reports through the send helpers,
 * which post numbered messages to progressHandler, so the progress bar, percentage and dismissal
 * happen on the handler's thread. Backups zip the database together with the notes' attachment
 * files into one encrypted archive. A restore unpacks such an archive over the database file and
 * rewrites attachment paths for this device. Sync downloads missing Drive files, merges notes from
 * the downloaded database by guid, then uploads new attachments and the local database.
 */
package com.jaltavel.v1.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.api.services.drive.model.FileList;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utilcode.util.ThreadUtils;
import com.telritor.bytshlib.utilcode.util.ZipUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.BackupProgressBinding;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.FileExporter;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.DriveFileLink;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Inflates its own progress layout and runs one task per showAndStart call; clickCallback, from
 * the base class, is told "success" after a cloud backup and, when the context is a MainActivity,
 * after a restore.
 */
public class BackupRestoreDialog extends BaseDialog {

    /**
     * Left at the default 0, so showAndStart treats type 0 as sync.
     */
    public static int TYPE_SYNC;
    /**
     * These codes are mutable statics compared by value; for a local backup, TYPE_LOCAL_BACKUP
     * shares the archive, while any other non-restore type exports it to the public backup folder.
     */
    public static int TYPE_CLOUD_BACKUP = 1;
    public static int TYPE_LOCAL_BACKUP = 11;
    public static int TYPE_RESTORE = 2;
    /**
     * Holds the views written by the handler and by showAndStart.
     */
    BackupProgressBinding binding;
    /**
     * Kept from showAndStart so that the backup's onSuccess can choose between sharing and
     * exporting.
     */
    int type;

    public BackupRestoreDialog (Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = BackupProgressBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * created the dialog, and background tasks post here instead of touching views. Codes: 0 sets
     * the bar's maximum, 1 sets progress and the percentage, 2 dismisses and toasts obj as a
     * success, 3 replaces the tips text, and 4 only dismisses.
     */
    Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                binding.progress.setMax(Utility.getSafeInt32(msg.obj));
            }else if (msg.what == 1){
                int progress = Utility.getSafeInt32(msg.obj);
                binding.progress.setProgress(progress);
                // Example: progress 3 with max 8 gives 0.375, shown as "37.5%".
                float rate = progress * 1.0f / binding.progress.getMax() * 1.0f;
                binding.tvProgress.setText(String.format("%.1f%%", rate * 100));
            }else if (msg.what == 2){
                dismissDialog();
                Utility.toastMakeSuccess(context, Utility.getSafeString(msg.obj));
            }else if (msg.what == 3){
                binding.tvTips.setText(Utility.getSafeString(msg.obj));
            }else if (msg.what == 4){
                dismissDialog();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts code 4, used when a sync step fails, so the dialog closes without a success toast.
     */
    private void sendDismiss(){
        Message message = Message.obtain();
        message.what = 4;
        progressHandler.sendMessage(message);
    }

    /**
     * Posts code 0; a task may call it more than once, as restore does, first with 10 and later
     * with the archive's entry count.
     */
    private void sendMax(int max){
        Message message = Message.obtain();
        message.what = 0;
        message.obj = max;
        progressHandler.sendMessage(message);
    }

    /**
     * Posts code 1; the value is absolute, not an increment, so callers pass their running count.
     */
    private void sendProgress(int progress){
        Message message = Message.obtain();
        message.what = 1;
        message.obj = progress;
        progressHandler.sendMessage(message);
    }

    /**
     * Posts code 2, which closes the dialog and shows msg as a success toast.
     */
    private void sendSuccessMessage(String msg){
        Message message = Message.obtain();
        message.what = 2;
        message.obj = msg;
        progressHandler.sendMessage(message);
    }

    /**
     * isCloud selects Drive: sync, cloud backup, or otherwise restore. Without it, TYPE_RESTORE
     * restores from path and any other type backs up locally.
     */
    public <T> void showAndStart(boolean isCloud, int type, String path, IOnClickCallback<T> callback){
        super.setupButtons(callback);
        // If setupButtons left no dialog, nothing is shown and no task is started.
        if (dialog == null){
            return;
        }

        // A touch outside does not close the dialog while its task runs.
        getDialog().setCanceledOnTouchOutside(false);
        // Stored before the task starts, since the backup's onSuccess reads it.
        this.type = type;
        show();
        if (isCloud){
            if (TYPE_SYNC == type){
                syncDrive();
            }else if (TYPE_CLOUD_BACKUP == type){
                backupToCloud();
            }else{
                restoreFromCloud();
            }
        }else{
            // A local restore needs path to name the archive; a local backup ignores path.
            if (type == TYPE_RESTORE){
                binding.tvTips.setText(R.string.restore_ing);
                restoreNotes(path, false);
            }else{
                binding.tvTips.setText(R.string.backup_ing);
                backupNotes(false);
            }
        }
    }

    /**
     * Returns folder joined with name only when the canonical form of that join lies strictly
     * inside the canonical folder. Names that climb out, such as "../x", names that resolve to the
     * folder itself, and any IOException all give null. Example: folder "/f/img" with name "p.png"
     * gives "/f/img/p.png". The result is built from the folder as given, not from its canonical
     * form.
     */
    private static String childPath(String folder, String name){
        try {
            File base = new File(folder).getCanonicalFile();
            File child = new File(base, name).getCanonicalFile();
            if (child.getPath().startsWith(base.getPath() + File.separator)){
                return folder + File.separator + name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cloud backup and cloud restore reuse the local routines, which add the Drive upload or
     * download when isCloud is true.
     */
    private void backupToCloud(){
        backupNotes(true);
    }

    private void restoreFromCloud(){
        restoreNotes("", true);
    }

    private void syncDrive(){
        // Runs on a plain thread; every result goes back through the send helpers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Note> list = NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
                // Starts at 1 and adds one per record, image or pdf block. Example: two notes
                // holding one image and two records give 4. A note whose content is not a JSON
                // array adds nothing.
                int progress = 1;
                for (Note note : list){
                    try {
                        JSONArray array = new JSONArray(note.noteContent);
                        for (int i = 0; i < array.length(); i++){
                            JSONObject obj = array.optJSONObject(i);
                            String type = obj.optString("type");
                            if ("type_record".equals(type)){
                                progress++;
                            }else if ("type_image".equals(type)){
                                progress++;
                            }else if ("type_pdf".equals(type)){
                                progress++;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<com.google.api.services.drive.model.File> downloads = new ArrayList<>();
                // getAllFiles gives null when the listing cannot be had, which closes the dialog
                // at once.
                FileList fileList = DriverServiceHelper.sharedInstance(context).getAllFiles(context);
                if (fileList == null){
                    sendDismiss();
                    return;
                }
                String dbFileId = "";
                for (com.google.api.services.drive.model.File driveFile : fileList.getFiles()){
                    // The Drive database entry is always queued for download, and its id is kept
                    // so the final upload of the local database reuses it.
                    if (DriverServiceHelper.MIME_TYPE_DB.equals(driveFile.getMimeType())){
                        dbFileId = driveFile.getId();
                        downloads.add(driveFile);
                    }else{
                        // Other media are queued only when no local row links this Drive id and no
                        // file of that name is in the matching folder; a name rejected by
                        // childPath is skipped altogether.
                        boolean exist = NoteDatabase.getInstance().hasGoogleFileId(driveFile.getId());
                        String localPath = "";
                        if (DriverServiceHelper.MIME_TYPE_AUDIO.equals(driveFile.getMimeType())){
                            localPath = childPath(AppDirs.getAudioDir(), driveFile.getName());
                        }else if (DriverServiceHelper.MIME_TYPE_PDF.equals(driveFile.getMimeType())){
                            localPath = childPath(AppDirs.getDocDir(), driveFile.getName());
                        }else if (DriverServiceHelper.MIME_TYPE_IMAGE.equals(driveFile.getMimeType())){
                            localPath = childPath(AppDirs.getImageDir(), driveFile.getName());
                        }
                        if (localPath == null){
                            continue;
                        }
                        if (!exist && !FileUtils.isFileExists(localPath)){
                            downloads.add(driveFile);
                        }
                    }
                }

                // Example: progress 4 and 3 queued downloads give a maximum of 7.
                sendMax(progress + downloads.size());

                // current is posted before it is incremented, so the first step shows 0.
                int current = 0;
                for (Note note : list){
                    try {
                        JSONArray array = new JSONArray(note.noteContent);
                        for (int i = 0; i < array.length(); i++){
                            JSONObject obj = array.optJSONObject(i);
                            String type = obj.optString("type");
                            String path = "";
                            // Records keep their path in content.title, while images and pdfs keep
                            // it in content; a record block without a content object throws, and
                            // the rest of that note is skipped.
                            if ("type_record".equals(type)){
                                path = obj.optJSONObject("content").optString("title");
                            }else if ("type_image".equals(type)){
                                path = obj.optString("content");
                            }else if ("type_pdf".equals(type)){
                                path = obj.optString("content");
                            }
                            if (FileUtils.isFileExists(path)){
                                // Files already linked to a Drive entry are not uploaded again but
                                // still count as a step; a missing file counts as nothing.
                                if (!NoteDatabase.getInstance().hasFilePath(path)){
                                    DriverServiceHelper.sharedInstance(context).uploadFiles(context, path, note.noteId, "");
                                }
                                sendProgress(current++);
                            }
                        }
                    }catch (Exception ex){
                        // skip the rest of this note
                    }
                }

                String dbPath = "";
                for (com.google.api.services.drive.model.File driveFile : downloads){
                    // Zip entries are never downloaded here; they only advance the bar.
                    if (DriverServiceHelper.MIME_TYPE_ZIP.equals(driveFile.getMimeType())){
                        sendProgress(current++);
                        continue;
                    }
                    // Types not matched below land in the files dir root, and the database goes
                    // into its "db" subfolder.
                    String folder = AppDirs.getFilesDir("");
                    if (DriverServiceHelper.MIME_TYPE_IMAGE.equals(driveFile.getMimeType())){
                        folder = AppDirs.getImageDir();
                    }else if (DriverServiceHelper.MIME_TYPE_PDF.equals(driveFile.getMimeType())){
                        folder = AppDirs.getDocDir();
                    }else if (DriverServiceHelper.MIME_TYPE_AUDIO.equals(driveFile.getMimeType())){
                        folder = AppDirs.getAudioDir();
                    }else if (DriverServiceHelper.MIME_TYPE_DB.equals(driveFile.getMimeType())){
                        folder = AppDirs.getFilesDir("db");
                        dbPath = folder;
                    }
                    String localPath = childPath(folder, driveFile.getName());
                    if (localPath == null){
                        if (DriverServiceHelper.MIME_TYPE_DB.equals(driveFile.getMimeType())){
                            dbPath = "";
                        }
                        sendProgress(current++);
                        continue;
                    }
                    if (!DriverServiceHelper.sharedInstance(context).downloadFile(driveFile.getId(), localPath)){
                        // A failed download ends the sync before the merge and the upload, as a
                        // failed listing does.
                        sendDismiss();
                        return;
                    }
                    // Only a name ending in ".db" becomes the database to merge.
                    if (localPath.endsWith(".db")){
                        dbPath = localPath;
                    }
                    sendProgress(current++);
                }
                if (!Utility.isNullOrEmpty(dbPath)){
                    // Opened read-only, so the merge reads the remote copy and writes only through
                    // the local NoteDatabase.
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
                    // Only rows with status 0 are merged, and a guid already present locally is
                    // skipped, so a note merged earlier is not added again.
                    List<Note> dbNoteList = NoteDatabase.cursorToList(db.rawQuery("select * from note where status = 0", null), Note.class);
                    for (Note dbNote : dbNoteList){
                        if (NoteDatabase.getInstance().isGuidExists(dbNote.guid)){
                            continue;
                        }
                        Folder dbFolder = (Folder) NoteDatabase.cursorToObject(db.rawQuery("select * from folder where folderId=" + dbNote.folderId, null), Folder.class);
                        // Folders are matched by name; an unknown folder is saved with its id
                        // reset to 0 and the note then takes dbFolder.folderId. A note whose
                        // folder was deleted there, so that it shows under All alone, goes to the
                        // All folder (id 1).
                        Folder localFolder = dbFolder == null ? null : NoteDatabase.getInstance().findFolderByName(dbFolder.folderName);
                        if (localFolder != null){
                            dbNote.folderId = localFolder.folderId;
                        }else if (dbFolder == null){
                            dbNote.folderId = 1;
                        }else {
                            dbFolder.folderId = 0;
                            NoteDatabase.getInstance().saveOrUpdate(dbFolder);
                            dbNote.folderId = dbFolder.folderId;
                        }
                        // Tag ids are remapped by name in the same way as folders: a name known
                        // locally takes the local id, and an unknown name is saved with id 0 and
                        // its new id is used. The list is rebuilt wrapped in commas; for example,
                        // remote ids 3 and 5 mapping to local 7 and 9 give ",7,9,". Ids with no
                        // row in the remote tag table are dropped.
                        if (!Utility.isNullOrEmpty(dbNote.tagIds)){
                            String[] tagIds = dbNote.tagIds.split(",");
                            String newTagIds = ",";
                            for (String tagId : tagIds){
                                Tag t = (Tag) NoteDatabase.cursorToObject(db.rawQuery("select * from tag where tagId=?", new String[]{tagId}), Tag.class);
                                if (t != null){
                                    Tag tag = NoteDatabase.getInstance().getTagByName(t.tagName);
                                    if (tag != null){
                                        newTagIds += tag.tagId + ",";
                                    }else{
                                        t.tagId = 0;
                                        NoteDatabase.getInstance().saveOrUpdate(t);

                                        newTagIds += t.tagId + ",";
                                    }
                                }
                            }
                            dbNote.tagIds = newTagIds;
                        }
                        // The remote id is cleared before saving, as for the folder and tag rows
                        // above.
                        dbNote.noteId = 0;
                        NoteDatabase.getInstance().saveOrUpdate(dbNote);
                    }

                    // Every remote file link is copied as is, so the Drive ids it names count as
                    // known locally on later syncs.
                    List<DriveFileLink> dbFileLinkList = NoteDatabase.cursorToList(db.rawQuery("select * from drive_file_rel", null), DriveFileLink.class);
                    for (DriveFileLink dbFileLink : dbFileLinkList){
                        NoteDatabase.getInstance().saveOrUpdate(dbFileLink);
                    }
                    db.close();
                }

                // The checkpoint comes before the database file is read from disk for upload;
                // dbFileId is the Drive database entry found in the listing, or "" when there was
                // none.
                NoteDatabase.getInstance().checkpoint();
                File file = context.getDatabasePath(NoteDatabase.dbName);
                boolean uploaded = DriverServiceHelper.sharedInstance(context).uploadFiles(context, file.getAbsolutePath(), -1, dbFileId);
                // Screens are told to reload even when the upload then fails, because the merge
                // has already changed the local data.
                Intent intent = new Intent();
                intent.setAction(PrefKeys.actionReload);
                context.sendBroadcast(intent);
                // A failed upload has shown its own error, so it ends without the success message.
                if (!uploaded){
                    sendDismiss();
                    return;
                }
                sendSuccessMessage(context.getString(R.string.sync_success));
            }
        }).start();
    }

    private void backupNotes(boolean isCloud){
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // The database file itself goes into the archive, so the checkpoint runs before
                // its path is taken.
                NoteDatabase.getInstance().checkpoint();
                List<Note> noteList = NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
                ArrayList<String> paths = new ArrayList<>();
                // The database path comes first, then each note's background when it lies in the
                // image dir, then the note's record, image and pdf paths. A note whose content
                // does not parse adds only its background.
                paths.add(context.getDatabasePath(NoteDatabase.dbName).getAbsolutePath());
                for (Note note : noteList){
                    if (Utility.getSafeString(note.background).startsWith(AppDirs.getImageDir())){
                        paths.add(note.background);
                    }
                    try {
                        JSONArray array = new JSONArray(note.noteContent);
                        for (int i = 0; i < array.length(); i++){
                            JSONObject obj = array.optJSONObject(i);
                            String type = obj.optString("type");
                            if ("type_record".equals(type)){
                                paths.add(obj.optJSONObject("content").optString("title"));
                            }else if ("type_image".equals(type)){
                                paths.add(obj.optString("content"));
                            }else if ("type_pdf".equals(type)){
                                paths.add(obj.optString("content"));
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                // A cloud backup reserves one extra step for the upload; for example, 5 paths give
                // a maximum of 6, which is reached once the upload returns.
                if (isCloud){
                    sendMax(paths.size() + 1);
                }else{
                    sendMax(paths.size());
                }
                // The archive is named after the current time to the second, a 14-digit stamp plus
                // ".zip", inside the backup dir.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName =AppDirs.getBackupDir() + File.separator + sdf.format(new Date()) + ".zip";
                try {
                    ZipUtils.zipFiles(paths, fileName, null, new ZipUtils.IOnZipCallback() {
                        @Override
                        public void onProgress(int progress) {
                            sendProgress(progress);
                        }
                    });
                    // The archive is encrypted in place after zipping; restore checks it with
                    // isMyZip and decrypts it before unpacking.
                    ZipUtils.encryptZip(fileName);

                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                // An empty archive counts as a failure and is returned as "", as an IOException
                // is.
                if (FileUtils.getFileLength(fileName) == 0){
                    return "";
                }
                if (isCloud){
                    FileList fileList = DriverServiceHelper.sharedInstance(context).getAllFiles(context);
                    if (fileList == null){
                        return "";
                    }
                    String fileId = "";
                    if (fileList != null){
                        // The first zip already on Drive supplies the id passed to uploadFiles, as
                        // sync does for the database; with none, fileId stays "".
                        for (com.google.api.services.drive.model.File file : fileList.getFiles()){
                            if (DriverServiceHelper.MIME_TYPE_ZIP.equals(file.getMimeType())){
                                fileId = file.getId();
                                break;
                            }
                        }
                    }
                    boolean result = DriverServiceHelper.sharedInstance(context).uploadFiles(context, fileName, -2, fileId);
                    // The final step is posted whether or not the upload worked; a failure turns
                    // the result into "".
                    sendProgress(paths.size() + 1);
                    if (!result){
                        fileName = "";
                    }
                }
                return fileName;
            }

            @Override
            public void onSuccess(Object result) {
                // Receives doInBackground's result, where "" means failure; the error toast is
                // held back while isGotoPermissionActivity is set.
                dismissDialog();
                if (Utility.isNullOrEmpty(Utility.getSafeString(result))){
                    if (!DriverServiceHelper.isGotoPermissionActivity){
                        Utility.toastMakeError(context, context.getString(R.string.backup_fail));
                    }
                }else{
                    if (isCloud){
                        Utility.toastMakeSuccess(context, context.getString(R.string.backup_success));
                        // The time of the last good cloud backup is stored in milliseconds.
                        SPUtils.getInstance().put(PrefKeys.googleBackupTimeKey, System.currentTimeMillis());
                        clickCallback.onClick("success");
                    }else{
                        String path = Utility.getSafeString(result);
                        if (type == TYPE_LOCAL_BACKUP){
                            // Shares the archive through a chooser, using a content URI from the
                            // FileProvider whose authority is the package name plus
                            // ".fileprovider"; that authority has to match the provider declared
                            // for the app.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, "");
                            intent.setType("application/zip");
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
                            context.startActivity(Intent.createChooser(intent, ""));
                        }else{
                            // Copies the archive into the public backup folder, tells the user
                            // where it went, and records that a local backup exists.
                            FileExporter.exportToPublicDir(context, Utility.getSafeString(result), AppDirs.PUBLIC_BACKUP_PATH);
                            String fileName = AppDirs.getPublicBackupDir() + File.separator + Utility.getLastFileName(path, true);
                            Utility.toastMakeSuccess(context, context.getString(R.string.save_to) + " " + fileName);
                            SPUtils.getInstance().put(PrefKeys.hasLocalBackupKey, true);
                        }
                    }
                }
            }
        });
    }

    private void restoreNotes(String path, boolean isCloud){
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws IOException {
                ZipUtils.IOnZipCallback zipCallback = new ZipUtils.IOnZipCallback() {
                    @Override
                    public void onProgress(int progress) {
                        sendProgress(progress);
                    }
                };
                // For a local restore, path is the archive; a cloud restore replaces it with the
                // downloaded copy.
                String zipPath = path;
                // A provisional maximum of 10, so that the cloud download can show step 1 before
                // the archive's entry count is known.
                sendMax(10);
                if (isCloud){
                    sendProgress(1);
                    FileList fileList = DriverServiceHelper.sharedInstance(context).getAllFiles(context);
                    // If the listing fails or holds no zip, zipPath stays the "" that
                    // restoreFromCloud passed, and the check below fails the restore.
                    if (fileList != null){
                        for (com.google.api.services.drive.model.File file : fileList.getFiles()){
                            if (DriverServiceHelper.MIME_TYPE_ZIP.equals(file.getMimeType())){
                                // Only the first zip entry on Drive is used; a name rejected by
                                // childPath or a failed download ends the search with an empty
                                // path, which fails the restore.
                                zipPath = childPath(AppDirs.getDownloadDir(), file.getName());
                                if (zipPath == null){
                                    zipPath = "";
                                    break;
                                }
                                if (!DriverServiceHelper.sharedInstance(context).downloadFile(file.getId(), zipPath)){
                                    zipPath = "";
                                }
                                break;
                            }
                        }
                    }
                }

                // Each guard returns false, which onSuccess turns into the failure toast: no
                // archive, an empty file, or one that isMyZip does not accept.
                if (Utility.isNullOrEmpty(zipPath)){
                    return false;
                }

                if (FileUtils.getFileLength(zipPath) == 0){
                    return false;
                }

                if (!ZipUtils.isMyZip(zipPath)){
                    return false;
                }

                // Decrypted in place before its entries are listed or unpacked.
                ZipUtils.decryptZip(zipPath);

                String targetPath = AppDirs.getFilesDir("");
                File targetDir = new File(targetPath);
                if (!targetDir.exists()){
                    targetDir.mkdirs();
                }
                List<String> filesPathList = ZipUtils.getFilesPath(zipPath);
                // The bar is reset to one step per archive entry for the unzip callback.
                sendMax(filesPathList.size());
                ZipUtils.unzipFile(zipPath, targetDir.getAbsolutePath(), zipCallback);
                // The database is closed before its file is replaced by the unpacked
                // databases/note.db and reopened afterwards, so the queries below read the
                // restored data.
                NoteDatabase.getInstance().close();
                FileUtils.move(targetPath + File.separator + "databases" + File.separator + "note.db", context.getDatabasePath("note.db").getAbsolutePath());
                NoteDatabase.getInstance().open();
                List<Note> noteList = NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
                for (Note note : noteList){
                    // tempPath starts as the background and is overwritten by each attachment path
                    // in turn; the loop stops at the first path found on this device, and then
                    // nothing is rewritten.
                    boolean foundLocally = false;
                    String tempPath = Utility.getSafeString(note.background);
                    try {
                        JSONArray array = new JSONArray(note.noteContent);
                        for (int i = 0; i < array.length(); i++){
                            JSONObject obj = array.optJSONObject(i);
                            String type = obj.optString("type");
                            if ("type_record".equals(type)){
                                tempPath = obj.optJSONObject("content").optString("title");
                            }else if ("type_image".equals(type)){
                                tempPath = obj.optString("content");
                            }else if ("type_pdf".equals(type)){
                                tempPath = obj.optString("content");
                            }
                            if (!Utility.isNullOrEmpty(tempPath)){
                                if (FileUtils.isFileExists(tempPath)){
                                    foundLocally = true;
                                    break;
                                }
                            }
                        }

                        // attachment paths point to another device's files dir: rewrite them to this one
                        if (!Utility.isNullOrEmpty(tempPath) && !foundLocally){
                            // The prefix is everything up to and including "/files" (6
                            // characters), e.g. "/data/a/files/img/p.png" gives "/data/a/files",
                            // taken from the note's last attachment path, else its background.
                            int pos = tempPath.indexOf("/files");
                            // pos must be above 0, so a path that starts with "/files" is left
                            // alone.
                            if (pos > 0){
                                String sourcePrefix = tempPath.substring(0, pos + 6);
                                String targetPrefix = AppDirs.getFilesDir("");
                                note.background = Utility.getSafeString(note.background).replace(sourcePrefix, targetPrefix);
                                // The stored JSON writes each slash as "\/", so both prefixes are
                                // escaped the same way before noteContent is replaced; for
                                // example, "/data/a/files" becomes "\/data\/a\/files".
                                sourcePrefix = sourcePrefix.replaceAll("/","\\\\/");
                                targetPrefix = targetPrefix.replaceAll("/","\\\\/");
                                note.noteContent = note.noteContent.replace(sourcePrefix, targetPrefix);
                                NoteDatabase.getInstance().saveOrUpdate(note);
                            }
                        }
                    }catch (Exception ex){
                        // skip notes whose content cannot be parsed
                    }
                }

                // The archive at zipPath is deleted once the restore is done, whether it was
                // downloaded or passed in as path.
                FileUtils.delete(zipPath);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                if (Utility.getSafeBoolean(result)){
                    // Inside MainActivity only the callback hears "success"; elsewhere a broadcast
                    // asks screens to reload and a dialog confirms the restore.
                    if (context instanceof MainActivity){
                        clickCallback.onClick("success");
                    }else{
                        Intent intent = new Intent();
                        intent.setAction(PrefKeys.actionReload);
                        context.sendBroadcast(intent);
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.restore_success)
                                .setPositiveButton(R.string.confirm, null).show();
                    }
                }else{
                    if (!DriverServiceHelper.isGotoPermissionActivity){
                        Utility.toastMakeError(context, context.getString(R.string.restore_fail));
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // An archive that cannot be read, such as one cut short, fails the restore too.
                super.onFail(t);
                // Routing to onSuccess(false) closes the dialog and shows the same failure toast
                // as a false result.
                onSuccess(false);
            }
        });
    }
}
