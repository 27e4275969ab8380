/*
 * Writes a Bitmap to a file, and JPEG-compresses a Bitmap into bytes under a size limit by
 * stepping the quality down.
 */
package com.telritor.bytshlib.utilcode.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        // Creates any missing parent directories before the stream is opened.
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // Compresses at quality 100; the PNG format ignores the quality value.
            return bitmap.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** JPEG bytes at the highest quality (in steps of 10) that fits in maxByteSize. */
    public static byte[] compressByQuality(Bitmap bitmap, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Tries quality 100, 90, and so on down to 0. If even quality 0 exceeds maxByteSize, those
        // quality-0 bytes are returned anyway.
        while (baos.size() > maxByteSize && quality > 0) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // With recycle true the bitmap is unusable afterwards, but the compressed bytes are
        // already held in baos.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return baos.toByteArray();
    }
}
