package com.telritor.bytshlib.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.telritor.bytshlib.utility.Utility;

public class FileUtils {
    /** Length in bytes, 0 for a missing file. */
    public static long getFileLength(String path) {
        return new File(path).length();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /** Moves src to dest, replacing dest; copies and deletes when a rename is not possible. */
    public static boolean move(String src, String dest) {
        File from = new File(src), to = new File(dest);
        if (!from.isFile()) {
            return false;
        }
        to.getParentFile().mkdirs();
        to.delete();
        if (from.renameTo(to)) {
            return true;
        }
        try {
            Utility.copyFile(new FileInputStream(from), to);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return from.delete();
    }

    /** The file's size for display, e.g. "1.5KB" with precision 1. */
    public static String getSize(String path, int precision) {
        return ConvertUtils.byte2FitMemorySize(getFileLength(path), precision);
    }
}
