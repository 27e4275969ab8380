/*
 * Copies a local file into shared storage. exportToPublicDir picks the target on a background
 * thread and then calls copyFileToUri, which streams the bytes through the ContentResolver. Below
 * API 29 the target is a file Uri in the public directory; from 29 on it is a new MediaStore row.
 * Neither the thread nor the copy result is reported back to the caller.
 */
package com.jaltavel.v1.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public class FileExporter {

    /**
     * Returns true once the loop ends, and also when filePath does not exist, in which case
     * nothing is written. Any Throwable from opening, reading or writing returns false.
     */
    public static boolean copyFileToUri(Context context, String filePath, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        FileInputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            outputStream = contentResolver.openOutputStream(uri);

            File file = new File(filePath);
            if (file.exists()) {
                inputStream = new FileInputStream(file);

                // Copies 1024 bytes at a time. read returns -1 at end of file, and only the count
                // actually read is written, so the last partial chunk is not padded.
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                    outputStream.flush();
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or not. A failure here is only
            // logged and leaves the returned value unchanged.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void exportToPublicDir(final Context context, String filePath, final String directoryType) {
        final File file = new File(filePath);
        // The work runs on a new thread, so the method returns before the file is written.
        new Thread(new Runnable() {
            public void run() {
                Uri uri = null;
                // Below API 29 the file goes straight into the public directory for directoryType.
                // From 29 on, a MediaStore row is inserted with directoryType as its relative path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File publicDir = Environment.getExternalStoragePublicDirectory(directoryType);
                    if (!publicDir.exists()) {
                        publicDir.mkdirs();
                    }

                    // For a file named note.txt this gives the path <public dir>/note.txt, keeping
                    // the source's name.
                    String targetPath = publicDir + File.separator + file.getName();
                    uri = Uri.fromFile(new File(targetPath));
                } else {
                    ContentResolver contentResolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    // These are the MediaStore DISPLAY_NAME and RELATIVE_PATH columns, so the row
                    // keeps the source's file name under the directoryType folder.
                    values.put("_display_name", file.getName());
                    values.put("relative_path", directoryType);
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    uri = contentResolver.insert(contentUri, values);
                }

                FileExporter.copyFileToUri(context, file.getAbsolutePath(), uri);
            }
        }).start();
    }
}
