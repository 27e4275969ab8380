package com.jaltavel.v1.vo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.Serializable;

/**
 * A background choice: an asset path or a colour pair "#top,#bottom".
 */
public class BackgroundItem implements Serializable {

    public String name;
    public String path;
    public boolean isChecked;
    public boolean isApplyAll;

    public Drawable getGradientDrawable() {
        return getGradientDrawable(path);
    }

    /** "#a,#b" gives a top-to-bottom gradient from a to b; a single colour gives a plain fill. */
    public static Drawable getGradientDrawable(String colors) {
        String[] parts = colors.split(",");
        int top = Color.parseColor(parts[0].trim());
        int bottom = parts.length > 1 ? Color.parseColor(parts[1].trim()) : top;
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, bottom});
    }
}
