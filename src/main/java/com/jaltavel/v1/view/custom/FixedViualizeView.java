/*
 * initBars fills thirty fixed bar heights. updateProgress stores position divided by duration as
 * the played fraction and redraws. onDraw colours bar i as played while i is below that fraction
 * times the bar count. Before initBars the level array is empty, so nothing is drawn.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of bars under a recording: the part already played is drawn in the accent colour.
 */
public class FixedViualizeView extends View {
    static final int BAR_COUNT = 30, PLAYED = 0xFF0085FF, UNPLAYED = 0xFFD6D6D8;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float[] levels = new float[0];
    float progress;

    public FixedViualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the bars, with nothing played.
     */
    public void initBars() {
        levels = new float[BAR_COUNT];
        for (int i = 0; i < BAR_COUNT; i++) {
            // Heights run from 0.3 to 1.0 of the view: i=0 gives 0.3, and i=2 gives 0.3 + 0.7·|sin
            // 1.4| ≈ 0.99.
            levels[i] = 0.3f + 0.7f * Math.abs((float) Math.sin(i * 0.7));
        }
        reset();
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    public void updateProgress(int position, int duration) {
        progress = (float) position / duration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and gaps share one width, n bars plus n−1 gaps. For example, 30 bars in 590px give
        // 10px each, with bar i starting at 20i.
        float barWidth = getWidth() / (2f * levels.length - 1);
        int height = getHeight();
        for (int i = 0; i < levels.length; i++) {
            // With progress 0.5 and 30 bars, bars 0 to 14 count as played, since i < 15.
            paint.setColor(i < progress * levels.length ? PLAYED : UNPLAYED);
            float barHeight = height * levels[i];
            float left = 2 * i * barWidth;
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint);
        }
    }
}
