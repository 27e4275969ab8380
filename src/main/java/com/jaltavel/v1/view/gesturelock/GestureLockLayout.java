/*
 * Touch events build path, the point numbers in the order the finger reached them. onDraw paints
 * the rings, the links along the path and a trailing line to the finger. On release,
 * onDrawFinished judges the path by mode. Mode 1 compares it element by element with answer and
 * reports to the verify listener. Any other mode runs set-up: it rejects paths shorter than four
 * points, keeps the first valid drawing and compares the second with it. tryCount rises on each
 * failure, and the listener for the active mode must be set before the user draws.
 */
package com.jaltavel.v1.view.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of points, numbered 0 to 8 row by row. The user draws a path across them; in mode 0
 * (set up) the path is drawn twice and compared, in mode 1 (verify) it is checked against the
 * answer.
 */
public class GestureLockLayout extends View {
    static final int SIZE = 3, MIN_COUNT = 4, TRY_TIMES = 5;
    static final int ERROR = 0xFFFF5050, DRAWN = 0xFF0085FF, IDLE = 0xFFD6D6D8;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final List<Integer> path = new ArrayList<>();
    /**
     * Set by the first valid set-up drawing; while it is null, the next valid drawing becomes the
     * first.
     */
    List<Integer> firstPath;
    int mode;
    int[] answer;
    /**
     * Counts failed drawings across both modes; reset and restartSetup leave it unchanged.
     */
    int tryCount;
    boolean isError, isTouching;
    float touchX, touchY;
    OnLockResetListener resetListener;
    OnLockVerifyListener verifyListener;

    public interface OnLockResetListener {
        void onDrawFailed(int retryCount, int totalChances);

        void onFirstDrawFinished(List<Integer> answer);

        void onSetFinished(boolean isMatched, List<Integer> answer);
    }

    public interface OnLockVerifyListener {
        void onRetry(int retryCount);

        void onForgotPassword();

        void onVerifyFinished(boolean isMatched);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        resetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        verifyListener = listener;
    }

    /**
     * Clears the drawn path.
     */
    public void reset() {
        path.clear();
        isError = false;
        invalidate();
    }

    /**
     * Forgets the first drawing, so the set-up starts over.
     */
    public void restartSetup() {
        firstPath = null;
        reset();
    }

    float cellSize() {
        // The grid is a square on the shorter side, so a 900x1200 view gives 300px cells.
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    float centerX(int point) {
        // The column is point % 3 and the row is point / 3, with the grid centred. In a 900x1200
        // view, point 4 sits at (450, 600).
        return (getWidth() - cellSize() * SIZE) / 2 + (point % SIZE + 0.5f) * cellSize();
    }

    float centerY(int point) {
        return (getHeight() - cellSize() * SIZE) / 2 + (point / SIZE + 0.5f) * cellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here: the down event falls through into ACTION_MOVE, so the
                // point under the first touch is caught too.
                reset();
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                for (int i = 0; i < SIZE * SIZE; i++) {
                    // A point joins the path once, when the finger comes within 0.3 of a cell of
                    // its centre. A point the finger passes over only between hit zones is not
                    // added.
                    if (!path.contains(i) && Math.hypot(touchX - centerX(i), touchY - centerY(i)) < cellSize() * 0.3f) {
                        path.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                // A release that touched no point reports nothing.
                if (!path.isEmpty()) {
                    onDrawFinished();
                }
                break;
        }
        invalidate();
        return true;
    }

    void onDrawFinished() {
        if (mode == 1) {
            // Length and order must both match. For example, answer {0,1,2,5} matches the path
            // 0,1,2,5 but not 0,1,5,2.
            boolean matched = answer != null && answer.length == path.size();
            for (int i = 0; matched && i < answer.length; i++) {
                matched = answer[i] == path.get(i);
            }
            if (!matched) {
                isError = true;
                verifyListener.onRetry(++tryCount);
                // From the fifth failed verification on, every failure also calls
                // onForgotPassword, after onRetry.
                if (tryCount >= TRY_TIMES) {
                    verifyListener.onForgotPassword();
                }
            }
            // Called for success and failure alike, after any retry calls.
            verifyListener.onVerifyFinished(matched);
        } else if (path.size() < MIN_COUNT) {
            isError = true;
            resetListener.onDrawFailed(++tryCount, TRY_TIMES);
        } else if (firstPath == null) {
            // A copy is kept because path is cleared on the next touch down.
            firstPath = new ArrayList<>(path);
            resetListener.onFirstDrawFinished(firstPath);
        } else {
            // List.equals compares size and order, so the same points drawn in another order do
            // not match.
            isError = !firstPath.equals(path);
            resetListener.onSetFinished(!isError, new ArrayList<>(path));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = isError ? ERROR : DRAWN;
        float radius = cellSize() * 0.3f;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < SIZE * SIZE; i++) {
            paint.setColor(path.contains(i) ? color : IDLE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(color);
        // Lines join consecutive points in drawing order, all in the path colour, which is the
        // error colour after a failure.
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        if (isTouching && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        // Filled dots a third of the ring radius mark each path point; they are drawn last so they
        // sit on top of the lines.
        paint.setStyle(Paint.Style.FILL);
        for (int point : path) {
            canvas.drawCircle(centerX(point), centerY(point), radius / 3, paint);
        }
    }
}
