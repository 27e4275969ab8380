// Stand-in for Doodle (not served): the drawing board as its pens see it.
package cn.hzw.doodle.core;

import android.graphics.Bitmap;

public interface IDoodle {
    Bitmap getBitmap();
}
