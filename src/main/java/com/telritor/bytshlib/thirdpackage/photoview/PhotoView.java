/*
 * Image view that passes every touch to a ScaleGestureDetector and turns pinches into a view-level
 * scale. The scale is clamped between 1x and 3x and pivots on the fingers' focus point. While the
 * view is zoomed or touched by more than one finger, it also stops its parent from intercepting
 * touches.
 */
package com.telritor.bytshlib.thirdpackage.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that pinch-zooms between 1x and 3x around the fingers. */
public class PhotoView extends AppCompatImageView {
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The scale builds up across events: at 2.5, a factor of 1.5 gives 3.75, which is
                // clamped to 3.
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                // The pivot moves to the current focus on every event, so the zoom follows the
                // fingers.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While zoomed in, a pager around the view must not take the gesture.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Always consuming the event keeps the later events of the gesture coming to this view.
        return true;
    }
}
