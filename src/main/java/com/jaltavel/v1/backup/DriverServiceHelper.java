/*
 * Wraps a Google Drive client that lists, uploads, downloads and deletes files in the app's hidden
 * appDataFolder space, shared through one lazily built instance. The client is built once in init
 * from LoginHelper.mAccount and the ServerConfig root URL, and the request methods then make
 * blocking execute calls on it, so they must run off the main thread. uploadFiles records each new
 * Drive id with its local path and note id in NoteDatabase. getAllFiles feeds emptyFile. In
 * getAllFiles and uploadFiles a recoverable auth failure sets isGotoPermissionActivity and opens
 * the consent screen, while other failures show an error toast.
 */
package com.jaltavel.v1.backup;

import android.app.Activity;
import android.content.Context;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.ServerConfig;
import com.jaltavel.v1.vo.PrefKeys;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Locale;

public class DriverServiceHelper {
    public static String MIME_TYPE_AUDIO = "audio/audio/x-wav";
    public static String MIME_TYPE_IMAGE = "image/jpeg";
    public static String MIME_TYPE_ZIP = "application/zip";
    public static String MIME_TYPE_PDF = "application/pdf";
    public static String MIME_TYPE_DB = "application/sqlite";

    Context mCtx;
    static DriverServiceHelper instance;
    Drive mDrive;
    /**
     * Set to true when getAllFiles or uploadFiles launches the consent screen, and reset to false
     * on every sharedInstance call.
     */
    public static boolean isGotoPermissionActivity = false;

    public DriverServiceHelper(Context context)
    {
        this.mCtx = context;
        this.init();
    }

    /**
     * Only the first call's context is kept, and later contexts are ignored. That first context is
     * also the one the error toasts use.
     */
    public static DriverServiceHelper sharedInstance(Context context) {

        isGotoPermissionActivity = false;
        if (instance == null) {
            instance = new DriverServiceHelper(context);
        }
        return instance;
    }

    private void init() {

        // The credential asks only for the drive.appdata scope, which matches the appDataFolder
        // space and parent that every list and create below names.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        this.mCtx, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        // LoginHelper.mAccount must be non-null when the instance is first built, or this line
        // throws a NullPointerException from the constructor.
        credential.setSelectedAccount(LoginHelper.mAccount.getAccount());
        NetHttpTransport mTransport = new
                NetHttpTransport();
        mDrive = new Drive.Builder(mTransport, GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(ServerConfig.getBaseUrl())
                .setApplicationName(this.mCtx.getPackageName())
                .setSuppressAllChecks(false)
                .build();

    }


    /**
     * Deletes the listed files one request at a time. A failed delete is printed and the loop
     * moves on to the next file. If listing fails, nothing is deleted.
     */
    public void emptyFile(Context context) {
        FileList driveFileList = getAllFiles(context);
        if (driveFileList == null) {
            return;
        }
        for (File file : driveFileList.getFiles()) {

            try {
                mDrive.files().delete(file.getId()).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends a single list request, so at most one page of up to 1000 files comes back. A null
     * result means either the consent screen was opened or an error toast was posted. For the
     * consent branch the context must be an Activity, because it is cast to start the intent.
     */
    public FileList getAllFiles(Context context) {

        try {
            Drive.Files.List list = mDrive.files().list();
            list.setSpaces("appDataFolder");
            list.setPageSize(1000);
            return list.execute();
        }  catch (UserRecoverableAuthIOException e) {
            isGotoPermissionActivity = true;
            ((Activity)context).startActivityForResult(e.getIntent(), PrefKeys.requestCodeDriveAuth);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            AppState.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utility.toastMakeError(mCtx, "upload failed..." + ex.getMessage());
                }
            });
        }
        return null;
    }

    /**
     * Returns false when the download failed; the partial file is then deleted, so that it is not
     * taken for the download.
     */
    public boolean downloadFile(String fileId, String path)
    {
        // try-with-resources closes the stream before the catch block runs, so the partial file is
        // already closed when it is deleted. A path that cannot be opened for writing ends up in
        // the same catch.
        try (OutputStream outputStream = new FileOutputStream(path)) {
            mDrive.files().get(fileId).set("acknowledgeAbuse", true).executeMediaAndDownloadTo(outputStream);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new java.io.File(path).delete();
            return false;
        }
    }

    public void test() {

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

    }

    /**
     * Creates a new appDataFolder file named by the last part of filePath and then links its Drive
     * id to filePath and noteId in NoteDatabase. Returns true only when the create, the optional
     * delete and the insert all finish.
     */
    public boolean uploadFiles(Context context, String filePath, long noteId, String fileId) {

        File metadata = new File();
        metadata.setName(Utility.getLastFileName(filePath, true));
        metadata.setParents(Collections.singletonList("appDataFolder"));
        java.io.File path = new java.io.File(filePath);

        String ext = Utility.getFileExtends(filePath, false).toLowerCase(Locale.ROOT);
        // The content starts as MIME_TYPE_IMAGE and changes only for the extensions listed below,
        // so any other extension is also sent as image/jpeg. Because the extension is lowercased
        // first, "scan.PDF" gives MIME_TYPE_PDF, and "data.backup" gives MIME_TYPE_ZIP.
        FileContent mediaContent = new FileContent(MIME_TYPE_IMAGE, path);
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            // images keep the default MIME_TYPE_IMAGE
        }
        else if (ext.equals("pdf"))
            mediaContent.setType(MIME_TYPE_PDF);
        else if (ext.equals("wav") || ext.equals("mp3") || ext.equals("m4a"))
            mediaContent.setType(MIME_TYPE_AUDIO);
        else if (ext.equals("db"))
            mediaContent.setType(MIME_TYPE_DB);
        else if (ext.equals("zip") || ext.equals("backup"))
            mediaContent.setType(MIME_TYPE_ZIP);

        try {
            File file = mDrive.files().create(metadata, mediaContent)
                    .setFields("id,name,createdTime,parents").execute();
            // A non-empty fileId goes through the same per-file call that emptyFile makes, once
            // the new file is created, so a failed upload keeps the old copy.
            if (!Utility.isNullOrEmpty(fileId))
                mDrive.files().delete(fileId).execute();
            System.out.println("File ID: " + file.getId());

            String dFileId = file.getId();
            Preconditions.checkNotNull(dFileId);

            NoteDatabase.getInstance().insertDriveFileRel(dFileId, filePath, noteId);
            return true;
        } catch (UserRecoverableAuthIOException e) {
            isGotoPermissionActivity = true;
            ((Activity)context).startActivityForResult(e.getIntent(), PrefKeys.requestCodeDriveAuth);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            AppState.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utility.toastMakeError(mCtx, "upload failed..." + e.getMessage());
                }
            });
            return false;
        }
    }

}
