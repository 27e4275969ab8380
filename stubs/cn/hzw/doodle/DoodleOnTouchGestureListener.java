// Stand-in for Doodle (not served): draws strokes with the board's pen and shape, zooms the board.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {
    /** Told of text and bitmap items, which the app's pens never make. */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private DoodlePath path;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
    }

    /** Strokes can't be selected, so there is never a selection to change. */
    public void setSelectedItem(IDoodleSelectableItem item) {
    }

    /** With nothing selected a pinch always zooms the board. */
    public void setSupportScaleItem(boolean supportScaleItem) {
    }

    void onDown(float x, float y) {
        float[] at = doodle.toBitmapPoint(x, y);
        path = new DoodlePath(doodle, at[0], at[1]);
        doodle.setDrawingItem(path);
    }

    void onMove(float x, float y) {
        if (path != null) {
            float[] at = doodle.toBitmapPoint(x, y);
            path.lineTo(at[0], at[1]);
            doodle.refresh();
        }
    }

    void onUp() {
        if (path != null) {
            doodle.setDrawingItem(null);
            doodle.addItem(path);
            path = null;
        }
    }

    void onCancel() {
        path = null;
        doodle.setDrawingItem(null);
    }

    void onScale(float factor) {
        doodle.setDoodleScale(doodle.getDoodleScale() * factor);
    }
}
