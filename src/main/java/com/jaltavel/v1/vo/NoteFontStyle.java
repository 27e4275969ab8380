/*
 * Per-note text styling saved through SerializableObject's file helpers; it defaults to black text
 * on a transparent background, and the folder reference is transient so it is not serialized.
 */
package com.jaltavel.v1.vo;

import android.graphics.Color;

import java.io.Serializable;

public class NoteFontStyle extends SerializableObject implements Serializable {

    public int fontSize;
    public int fontColor = Color.BLACK;
    public String fontPath;
    public String align;
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isThrough;

    public int backgroundColor = Color.TRANSPARENT;

    public String fontName;

    public transient Folder folder;

    public boolean isApplyAll;

    public boolean isChecked;
}
