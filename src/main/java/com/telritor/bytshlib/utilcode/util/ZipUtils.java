/*
 * Packs files into a zip, unpacks or lists one, and turns a zip into a backup form and back.
 * zipFiles and unzipFile stream each entry through Utility.copy or Utility.copyFile. They report a
 * running count to the callback. encryptZip and decryptZip both go through transform, which writes
 * a ".tmp" sibling and then replaces the original. The backup form is MAGIC followed by the XORed
 * zip bytes, and isMyZip recognises it by that header.
 */
package com.telritor.bytshlib.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import com.telritor.bytshlib.utility.Utility;

public class ZipUtils {
    /**
     * Receives how many paths or entries have been handled so far, counting from 1.
     */
    public interface IOnZipCallback {
        void onProgress(int progress);
    }

    /** Header of a backup made by encryptZip; the zip bytes after it are XORed with KEY. */
    private static final byte[] MAGIC = "BYTSZIP1".getBytes(StandardCharsets.US_ASCII);
    /**
     * Used as a repeating key: payload byte k is XORed with KEY[k % KEY.length], where k starts at
     * 0 after the header.
     */
    private static final byte[] KEY = "telritor.bytshlib.backup".getBytes(StandardCharsets.US_ASCII);

    /**
     * Zips the files, each under "parent-folder/name" (".../databases/note.db" becomes
     * "databases/note.db"); missing and repeated paths are skipped. onProgress gets the count done.
     */
    public static boolean zipFiles(List<String> srcPaths, String zipPath, String comment, IOnZipCallback callback) throws IOException {
        // Names already written; since only the last folder is kept, "/x/a/b.txt" and "/y/a/b.txt"
        // both give "a/b.txt" and the second is skipped.
        Set<String> names = new HashSet<>();
        int done = 0;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : srcPaths) {
                File file = new File(path);
                String name = file.getParentFile().getName() + "/" + file.getName();
                if (file.isFile() && names.add(name)) {
                    zos.putNextEntry(new ZipEntry(name));
                    try (InputStream is = new FileInputStream(file)) {
                        Utility.copy(is, zos);
                    }
                    zos.closeEntry();
                }
                // The count rises for every source path, written or skipped, so the last call
                // receives srcPaths.size().
                callback.onProgress(++done);
            }
            // A null comment leaves the archive without one.
            if (comment != null) {
                zos.setComment(comment);
            }
        }
        // Returns true whenever it ends normally; any failure comes out as an IOException instead.
        return true;
    }

    /** Unzips every entry under destDir, keeping its folders; onProgress gets the count done. */
    public static List<File> unzipFile(String zipPath, String destDir, IOnZipCallback callback) throws IOException {
        List<File> files = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            int done = 0;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entries whose names contain "../" are not written and get no progress call, so
                // the count can end below the number of entries.
                if (entry.getName().contains("../")) {
                    continue;
                }
                // Names resolve relative to destDir, so "db/a.txt" lands in destDir/db/a.txt.
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // copyFile creates missing parent folders, so nested files work even without a
                    // directory entry, and it closes the entry stream.
                    Utility.copyFile(zip.getInputStream(entry), out);
                    // Only files are returned; directory entries count toward progress but are not
                    // listed.
                    files.add(out);
                }
                callback.onProgress(++done);
            }
        }
        return files;
    }

    /**
     * Names of the file entries in archive order, with directory entries left out.
     */
    public static List<String> getFilesPath(String zipPath) throws IOException {
        List<String> paths = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    paths.add(entry.getName());
                }
            }
        }
        return paths;
    }

    /** Turns the zip into a backup in place: the header, then the zip bytes XORed with the key. */
    public static void encryptZip(String zipPath) throws IOException {
        transform(zipPath, true);
    }

    /** Turns a backup made by encryptZip back into the plain zip, in place. */
    public static void decryptZip(String zipPath) throws IOException {
        // The header check comes first, so a plain zip is rejected here instead of being XORed.
        if (!isMyZip(zipPath)) {
            throw new IOException("not a backup: " + zipPath);
        }
        transform(zipPath, false);
    }

    public static boolean isMyZip(String zipPath) {
        byte[] head = new byte[MAGIC.length];
        try (InputStream is = new FileInputStream(zipPath)) {
            // A file shorter than the header, one with other leading bytes, or a read error all
            // give false.
            return is.read(head) == head.length && Arrays.equals(head, MAGIC);
        } catch (IOException e) {
            return false;
        }
    }

    private static void transform(String path, boolean encrypt) throws IOException {
        // The original is replaced only after the whole stream is written and both streams are
        // closed by the try block.
        File src = new File(path), tmp = new File(path + ".tmp");
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(tmp)) {
            if (encrypt) {
                os.write(MAGIC);
            } else {
                // Decrypting drops the header so the XOR starts at the first payload byte, as it
                // did when encrypting.
                is.skip(MAGIC.length);
            }
            byte[] buf = new byte[8192];
            // pos counts payload bytes across buffer refills, so the key position carries on
            // between blocks; for example, byte 8192 uses KEY[8192 % KEY.length].
            long pos = 0;
            int n;
            while ((n = is.read(buf)) != -1) {
                for (int i = 0; i < n; i++) {
                    // XOR undoes itself, so this same loop both encrypts and decrypts.
                    buf[i] ^= KEY[(int) (pos++ % KEY.length)];
                }
                os.write(buf, 0, n);
            }
        }
        // The rename is tried only after the delete succeeds; if either step fails, an IOException
        // reports the path.
        if (!src.delete() || !tmp.renameTo(src)) {
            throw new IOException("cannot replace " + path);
        }
    }
}
