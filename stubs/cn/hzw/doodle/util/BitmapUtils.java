// Stand-in for Doodle (not served): bitmap fill and scale helpers.
package cn.hzw.doodle.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {
    /** Paints the whole bitmap in color and returns it. */
    public static Bitmap fill(Bitmap bitmap, int color) {
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
