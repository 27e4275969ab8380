// Stand-in for Doodle (not served): how a stroke from its start to its end point is drawn.
package cn.hzw.doodle.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public interface IDoodleShape {
    void draw(Canvas canvas, Path path, float startX, float startY, float endX, float endY, Paint paint);
}
