/*
 * Static helpers used across the library: dp-to-pixel conversion, conversions of objects to
 * strings and numbers that accept null, toasts, the soft keyboard, stream and file copying,
 * file-name parsing, ids, time formatting, and lookups in the app's package and resources.
 * ZipUtils writes and reads its entries through copy and copyFile.
 */
package com.telritor.bytshlib.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class Utility {

    public static int dip2px(Context ctx, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getSafeString(Object o) {
        // null gives "" so callers can chain calls without a null check.
        return o == null ? "" : o.toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Numbers are truncated by intValue (3.9 gives 3); anything else goes through its string, so "
     * 42 " gives 42, while null, "", "4.2" or out-of-range text give 0.
     */
    public static int getSafeInt32(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return Integer.parseInt(getSafeString(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The same rules as getSafeInt32, over the long range.
     */
    public static long getSafeLong(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return Long.parseLong(getSafeString(o).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean getSafeBoolean(Object o) {
        // After trimming, text is compared to "true" ignoring case; anything else, including null,
        // gives false.
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(getSafeString(o).trim());
    }

    public static void toastMake(Context ctx, String msg, int duration) {
        Toast.makeText(ctx, msg, duration).show();
    }

    /**
     * Shows the same short toast as toastMakeSuccess; the two differ only in name.
     */
    public static void toastMakeError(Context ctx, String msg) {
        toastMake(ctx, msg, Toast.LENGTH_SHORT);
    }

    public static void toastMakeSuccess(Context ctx, String msg) {
        toastMake(ctx, msg, Toast.LENGTH_SHORT);
    }

    public static void hiddenInput(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view should be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInput(Context ctx, View view) {
        // Focus is requested first so the keyboard opens for this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyFile(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // in is placed in the try-with-resources, so it is closed even when the copy fails.
        try (InputStream is = in; OutputStream os = new FileOutputStream(dest)) {
            copy(is, os);
        }
    }

    /**
     * Neither stream is closed or flushed here; the caller owns both.
     */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) {
            os.write(buf, 0, n);
        }
    }

    /** "/a/b/c.txt" gives "c.txt", or "c" without the extension. */
    public static String getLastFileName(String path, boolean withExt) {
        // With no '/', lastIndexOf gives -1, so the whole path is the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "a.tar".
        return withExt || dot < 0 ? name : name.substring(0, dot);
    }

    public static String getFileExtends(String path) {
        return getFileExtends(path, true);
    }

    /** "c.jpg" gives ".jpg", or "jpg" without the dot; "" when the name has no extension. */
    public static String getFileExtends(String path, boolean withDot) {
        // A null path becomes "" and yields ""; dots in folder names are ignored because only the
        // last segment is searched.
        String name = getLastFileName(getSafeString(path), true);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        return name.substring(withDot ? dot : dot + 1);
    }

    public static String getGUID() {
        return UUID.randomUUID().toString();
    }

    /** Milliseconds as "mm:ss". */
    public static String timeParse(long ms) {
        long sec = ms / 1000;
        // Minutes do not wrap at the hour: 3725000 ms is 3725 s, which gives "62:05"; Locale.ROOT
        // keeps the digits ASCII.
        return String.format(Locale.ROOT, "%02d:%02d", sec / 60, sec % 60);
    }

    public static String getAppVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives "" when the package info cannot be found.
            return "";
        }
    }

    public static String getResByStr(Context ctx, String name) {
        // Looks the name up at run time as a string resource of the app's own package; an unknown
        // name gives id 0, and getString then throws Resources.NotFoundException.
        return ctx.getString(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
    }
}
