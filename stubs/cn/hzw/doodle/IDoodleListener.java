// Stand-in for Doodle (not served): what the board tells its screen.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** The drawing rendered at the bitmap's size; callback redraws the board. */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The board has its size; pens, colours and sizes may be set now. */
    void onReady(IDoodle doodle);

    /** Each touch action (MotionEvent.ACTION_*); the answer at ACTION_DOWN says whether this touch draws. */
    boolean onTouched(int action);
}
