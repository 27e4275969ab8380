// Stand-in for Doodle (not served): how a pen sets up an item's paint.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodlePen {
    void config(IDoodle doodle, Paint paint);
}
