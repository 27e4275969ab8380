// Stand-in for Doodle (not served): a drawing board over a background bitmap, with undo, redo, clear, zoom and save.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

public class DoodleView extends View implements IDoodle {
    private final IDoodleListener listener;
    private final boolean optimizeDrawing;
    private final List<IDoodleItem> items = new ArrayList<>(), redoItems = new ArrayList<>();
    private final Matrix matrix = new Matrix(), inverse = new Matrix();
    private Bitmap bitmap, cache;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private IDoodleColor color = new DoodleColor(Color.RED);
    private float size;
    private int alphaMark = 255;
    private boolean drawableOutside, ready, touchDrawing;
    private float minScale = 0.25f, maxScale = 5f, scale = 1f;
    private DoodleTouchDetector detector;
    private IDoodleItem drawing;

    /** With optimizeDrawing the background and finished strokes are kept in one cached bitmap. */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.optimizeDrawing = optimizeDrawing;
        this.listener = listener;
        size = 6 * getUnitSize();
        refreshWithBackground();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
        refreshWithBackground();
    }

    public IDoodlePen getPen() {
        return pen;
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    public IDoodleShape getShape() {
        return shape;
    }

    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    public IDoodleColor getColor() {
        return color;
    }

    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /** Pixels of one dp, the unit of the pen sizes. */
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density;
    }

    int getAlphaMark() {
        return alphaMark;
    }

    /** The alpha (0-255) of the strokes drawn from now on. */
    public void setAlphaMark(int alphaMark) {
        this.alphaMark = alphaMark;
    }

    /** Edit mode is for selectable items, which the board never has: touches always draw. */
    public void setEditMode(boolean editMode) {
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        refresh();
    }

    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    float getDoodleScale() {
        return scale;
    }

    void setDoodleScale(float scale) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        updateMatrix();
        refresh();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        this.detector = detector;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    public void addItem(IDoodleItem item) {
        items.add(item);
        redoItems.clear();
        if (optimizeDrawing) {
            item.draw(new Canvas(cache));
        }
        invalidate();
    }

    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        redoItems.add(items.remove(items.size() - 1));
        refreshWithBackground();
        return true;
    }

    /** Puts back up to step undone strokes. */
    public boolean redo(int step) {
        if (redoItems.isEmpty()) {
            return false;
        }
        for (int i = 0; i < step && !redoItems.isEmpty(); i++) {
            items.add(redoItems.remove(redoItems.size() - 1));
        }
        refreshWithBackground();
        return true;
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        refreshWithBackground();
    }

    /** Renders the background and strokes at the bitmap's size and hands them to the listener. */
    public void save() {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawAll(new Canvas(out));
        listener.onSaved(this, out, this::refresh);
    }

    public void refresh() {
        // This stub only calls invalidate(), so it must run on the UI thread, whereas Doodle
        // itself posts the redraw when refresh() is called from another thread.
        invalidate();
    }

    public void refreshWithBackground() {
        if (optimizeDrawing) {
            if (cache == null || cache.getWidth() != bitmap.getWidth() || cache.getHeight() != bitmap.getHeight()) {
                cache = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                cache.eraseColor(Color.TRANSPARENT);
            }
            drawAll(new Canvas(cache));
        }
        invalidate();
    }

    void setDrawingItem(IDoodleItem item) {
        drawing = item;
        refresh();
    }

    float[] toBitmapPoint(float x, float y) {
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    private void drawAll(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
    }

    private void updateMatrix() {
        if (getWidth() == 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()) * scale;
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * fit) / 2, (getHeight() - bitmap.getHeight() * fit) / 2);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMatrix();
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        if (optimizeDrawing) {
            canvas.drawBitmap(cache, 0, 0, null);
        } else {
            drawAll(canvas);
        }
        if (drawing != null) {
            drawing.draw(canvas);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDrawing = listener.onTouched(action) && detector != null;
        }
        if (touchDrawing) {
            detector.onTouchEvent(event);
        }
        if (action != MotionEvent.ACTION_DOWN) {
            listener.onTouched(action);
        }
        return true;
    }
}
