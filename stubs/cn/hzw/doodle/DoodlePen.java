// Stand-in for Doodle (not served): the pens; the eraser paints the background back.
package cn.hzw.doodle;

import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, BRUSH_INK, BRUSH_STEEL, MOSAIC, COPY, ERASER, TEXT, BITMAP;

    @Override
    public void config(IDoodle doodle, Paint paint) {
        paint.setShader(this == ERASER ? new BitmapShader(doodle.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
        if (this == ERASER) {
            paint.setAlpha(255);
        }
    }
}
