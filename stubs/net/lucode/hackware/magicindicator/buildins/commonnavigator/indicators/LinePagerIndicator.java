// Stand-in for MagicIndicator (not served): a line under the current title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float lineHeight;
    float lineWidth;
    boolean matchTitleWidth = true;
    int titleCount = Integer.MAX_VALUE;
    List<Rect> bounds = new ArrayList<>();
    int position;
    float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** Spans the title (true) or draws lineWidth centred under it (false), for titleCount titles, in color. */
    public void setLineStyle(boolean matchTitleWidth, int titleCount, int color) {
        // The library's LinePagerIndicator has no such method; it takes the width rule through
        // setMode (MODE_MATCH_EDGE, MODE_EXACTLY) and the color through setColors.
        this.matchTitleWidth = matchTitleWidth;
        this.titleCount = titleCount;
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        bounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(bounds.size(), titleCount);
        if (position >= count) {
            return;
        }
        Rect current = bounds.get(position);
        Rect next = position + 1 < count ? bounds.get(position + 1) : current;
        float left = left(current) + (left(next) - left(current)) * offset;
        float right = left(current) + width(current) + (left(next) + width(next) - left(current) - width(current)) * offset;
        // The ends are always rounded by half the line height, while the library's indicator has
        // square ends unless setRoundRadius is called.
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), lineHeight / 2, lineHeight / 2, paint);
    }

    private float left(Rect title) {
        return matchTitleWidth ? title.left : title.centerX() - lineWidth / 2;
    }

    private float width(Rect title) {
        return matchTitleWidth ? title.width() : lineWidth;
    }
}
