// Stand-in for Doodle (not served): the drawing board as its items see it.
package cn.hzw.doodle.core;

import android.graphics.Bitmap;

public interface IDoodle {
    Bitmap getBitmap();

    IDoodlePen getPen();

    IDoodleShape getShape();

    IDoodleColor getColor();

    float getSize();

    void addItem(IDoodleItem item);
}
