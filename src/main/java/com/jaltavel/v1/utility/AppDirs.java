package com.jaltavel.v1.utility;

import android.os.Environment;

import com.jaltavel.v1.MyApplication;

import java.io.File;

/**
 * The app's folders. Each is made on first use; all but the public backup folder lie under the
 * app's files dir, whose path prefix a restore rewrites.
 */
public class AppDirs {

    /** Where the local backup is exported, relative to the shared storage root. */
    public static final String PUBLIC_BACKUP_PATH = Environment.DIRECTORY_DOCUMENTS + File.separator + "Notes_backup";

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The files dir itself for "", else a folder in it. */
    public static String getFilesDir(String name) {
        return dir(new File(MyApplication.getInstance().getFilesDir(), name));
    }

    public static String getDataDirPath() {
        return getFilesDir("data");
    }

    /** Note images, doodles and picked backgrounds. */
    public static String getImageDir() {
        return getFilesDir("image");
    }

    /** Picked and camera images: the image folder itself, where a backup's "image/" entries go back. */
    public static String getTempImageDir() {
        return getImageDir();
    }

    public static String getImageSaveDir() {
        return getFilesDir("image_save");
    }

    public static String getTempDir() {
        return getFilesDir("temp");
    }

    /** Recordings and imported audio. */
    public static String getAudioDir() {
        return getFilesDir("audio");
    }

    /** Attached PDF and office files. */
    public static String getDocDir() {
        return getFilesDir("doc");
    }

    public static String getImportDir() {
        return getFilesDir("import");
    }

    public static String getRestoreDir() {
        return getFilesDir("restore");
    }

    public static String getDownloadDir() {
        return getFilesDir("download");
    }

    public static String getBackupDir() {
        return getFilesDir("backup");
    }

    public static String getPublicBackupDir() {
        return Environment.getExternalStorageDirectory() + File.separator + PUBLIC_BACKUP_PATH;
    }
}
