// Stand-in for Doodle (not served): something drawn on the board, in bitmap coordinates.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    void draw(Canvas canvas);
}
