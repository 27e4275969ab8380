/*
 * Each setter changes the one shared paint and redraws. onDraw strokes a single horizontal line
 * through the vertical middle of the view.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One sample stroke across the view, in the doodle pen's size, cap and colour.
 */
public class PenPreviewView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PenPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setSize(float size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is inset by half the stroke width so round or square caps stay inside the view;
        // for example, a 20px stroke starts at x=10.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawLine(inset, getHeight() / 2f, getWidth() - inset, getHeight() / 2f, paint);
    }
}
