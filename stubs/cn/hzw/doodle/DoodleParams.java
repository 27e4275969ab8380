// Stand-in for Doodle (not served): the settings of a drawing screen.
package cn.hzw.doodle;

import android.graphics.Color;

public class DoodleParams {
    public String mImagePath;
    public String mSavePath;
    public boolean mSavePathIsDir;
    public boolean mIsDrawableOutside;
    public float mPaintUnitSize;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;
    public int mPaintColor = Color.RED;
    public boolean mSupportScaleItem = true;
    public boolean mOptimizeDrawing = true;
}
