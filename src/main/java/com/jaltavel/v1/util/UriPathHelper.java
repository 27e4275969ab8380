package com.jaltavel.v1.util;

import android.content.Context;
import android.net.Uri;

import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.AppDirs;

import java.io.File;

/**
 * A readable file path for a picked Uri: a file Uri's own path, else a copy of the content in the
 * restore folder. Returns null when the content cannot be read.
 */
public class UriPathHelper {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(AppDirs.getRestoreDir(), new File(String.valueOf(uri.getLastPathSegment())).getName());
        try {
            Utility.copyFile(context.getContentResolver().openInputStream(uri), file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
