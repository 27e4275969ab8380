// Stand-in for Doodle (not served): one stroke, with the pen, shape, colour, size, alpha and cap it was drawn with.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

public class DoodlePath implements IDoodleItem {
    private static Paint.Cap sCap = Paint.Cap.ROUND;

    private final IDoodle doodle;
    private final IDoodlePen pen;
    private final IDoodleShape shape;
    private final IDoodleColor color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float startX, startY;
    private float endX, endY;

    /** The cap of the strokes begun from now on. */
    public static void setCap(Paint.Cap cap) {
        sCap = cap;
    }

    DoodlePath(DoodleView doodle, float x, float y) {
        this.doodle = doodle;
        pen = doodle.getPen();
        shape = doodle.getShape();
        color = doodle.getColor();
        paint.setStrokeWidth(doodle.getSize());
        paint.setStrokeCap(sCap);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAlpha(doodle.getAlphaMark());
        path.moveTo(x, y);
        startX = endX = x;
        startY = endY = y;
    }

    void lineTo(float x, float y) {
        path.quadTo(endX, endY, (x + endX) / 2, (y + endY) / 2);
        endX = x;
        endY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = paint.getAlpha();
        color.config(this, paint);
        paint.setAlpha(alpha);
        pen.config(doodle, paint);
        shape.draw(canvas, path, startX, startY, endX, endY, paint);
    }
}
