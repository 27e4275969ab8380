// Stand-in for Doodle (not served): the shapes a stroke is drawn as.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, ARROW, LINE, HOLLOW_CIRCLE, FILL_CIRCLE, HOLLOW_RECT, FILL_RECT;

    @Override
    public void draw(Canvas canvas, Path path, float sx, float sy, float ex, float ey, Paint paint) {
        paint.setStyle(this == FILL_CIRCLE || this == FILL_RECT ? Paint.Style.FILL : Paint.Style.STROKE);
        switch (this) {
            case HAND_WRITE:
                canvas.drawPath(path, paint);
                break;
            case ARROW:
                double angle = Math.atan2(ey - sy, ex - sx);
                float head = paint.getStrokeWidth() * 3;
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    canvas.drawLine(ex, ey, ex + head * (float) Math.cos(angle + side), ey + head * (float) Math.sin(angle + side), paint);
                }
                canvas.drawLine(sx, sy, ex, ey, paint);
                break;
            case LINE:
                canvas.drawLine(sx, sy, ex, ey, paint);
                break;
            case HOLLOW_CIRCLE:
            case FILL_CIRCLE:
                canvas.drawCircle(sx, sy, (float) Math.hypot(ex - sx, ey - sy), paint);
                break;
            default:
                canvas.drawRect(Math.min(sx, ex), Math.min(sy, ey), Math.max(sx, ex), Math.max(sy, ey), paint);
        }
    }
}
