// Stand-in for Doodle (not served): draws strokes with the board's pen and shape, keeps the selected item, zooms the board.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        /** A tap with the text or bitmap pen, at bitmap coordinates x, y. */
        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private IDoodleSelectableItem selected;
    private boolean supportScaleItem = true;
    private DoodlePath path;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        if (selected == item) {
            return;
        }
        if (selected != null) {
            selected.setSelected(false);
            selectionListener.onSelectedItem(doodle, selected, false);
        }
        selected = item;
        if (item != null) {
            item.setSelected(true);
            selectionListener.onSelectedItem(doodle, item, true);
        }
    }

    /** Whether a pinch scales the selected item rather than the board. */
    public void setSupportScaleItem(boolean supportScaleItem) {
        this.supportScaleItem = supportScaleItem;
    }

    void onDown(float x, float y) {
        float[] at = doodle.toBitmapPoint(x, y);
        if (doodle.getPen() == DoodlePen.TEXT || doodle.getPen() == DoodlePen.BITMAP) {
            selectionListener.onCreateSelectableItem(doodle, at[0], at[1]);
            return;
        }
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
        if (selected == null || !supportScaleItem) {
            doodle.setDoodleScale(doodle.getDoodleScale() * factor);
        }
    }
}
