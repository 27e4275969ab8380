package com.jaltavel.v1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.view.custom.FlowLayout;
import com.jaltavel.v1.view.gesturelock.GestureLockLayout;
import com.jaltavel.v1.vo.BackgroundItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ViewsTest {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void flowLayoutWrapsChipsIntoRows() {
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View chip = new View(activity);
            chip.setLayoutParams(new FlowLayout.LayoutParams(100, 40));
            flow.addView(chip);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        assertTrue(flow.getChildAt(1).getLeft() > 100);
        assertTrue(flow.getChildAt(2).getTop() > 40);
    }

    @Test
    public void gestureLockSetsUpThenVerifies() {
        GestureLockLayout lock = new GestureLockLayout(activity, null);
        lock.layout(0, 0, 300, 300);
        List<Object> events = new ArrayList<>();
        lock.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            public void onDrawFailed(int retryCount, int totalChances) { events.add("failed"); }
            public void onFirstDrawFinished(List<Integer> answer) { events.add(answer.toString()); }
            public void onSetFinished(boolean isMatched, List<Integer> answer) { events.add(isMatched); }
        });
        lock.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            public void onRetry(int retryCount) { events.add("retry"); }
            public void onForgotPassword() { }
            public void onVerifyFinished(boolean isMatched) { events.add("verified " + isMatched); }
        });
        for (int round = 0; round < 2; round++) {
            touch(lock, MotionEvent.ACTION_DOWN, 50, 50);
            touch(lock, MotionEvent.ACTION_MOVE, 150, 50);
            touch(lock, MotionEvent.ACTION_MOVE, 250, 50);
            touch(lock, MotionEvent.ACTION_MOVE, 250, 150);
            touch(lock, MotionEvent.ACTION_UP, 250, 150);
        }
        lock.setMode(1);
        lock.setAnswer(new int[]{0, 1, 2, 5});
        touch(lock, MotionEvent.ACTION_DOWN, 50, 50);
        touch(lock, MotionEvent.ACTION_UP, 50, 50);
        assertEquals("[[0, 1, 2, 5], true, retry, verified false]", events.toString());
    }

    @Test
    public void backgroundPickerPassesPickWithApplyAll() {
        List<BackgroundItem> picked = new ArrayList<>();
        DialogLauncher.showBackgroundPicker(activity, activity.getSupportFragmentManager(), item -> picked.add((BackgroundItem) item));
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundPickerDialog dialog = (BackgroundPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("POPUP_BACKGROUND_IMAGE");
        dialog.binding.llCheckContainer.performClick();
        GridView grid = dialog.getView().findViewById(R.id.gv_background);
        grid.performItemClick(grid, 3, 3);
        assertEquals("#FBF2D5,#FBF2D5", picked.get(0).path);
        assertTrue(picked.get(0).isApplyAll);
    }

    @Test
    public void colorPopupAndFilePreview() throws Exception {
        List<Object> picked = new ArrayList<>();
        ColorPopup popup = new ColorPopup(activity);
        popup.setupControls(activity.getWindow().getDecorView(), picked::add);
        GridView grid = (GridView) popup.contentView;
        grid.performItemClick(grid, 0, 0);
        assertEquals("background/hot/bg_00.png", picked.get(0));

        File file = new File(activity.getCacheDir(), "notes.zip");
        new FileWriter(file).append("data").close();
        FilePreviewDialog preview = new FilePreviewDialog(activity);
        preview.showFile(file);
        assertEquals("notes.zip", ((TextView) preview.contentView.findViewById(R.id.tv_file_name)).getText().toString());
        assertTrue(preview.getDialog().isShowing());
    }
}
