// Stand-in for Doodle (not served): how an item's colour is put on its paint.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    void config(IDoodleItem item, Paint paint);
}
