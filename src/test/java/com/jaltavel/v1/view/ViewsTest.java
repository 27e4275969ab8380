package com.jaltavel.v1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.view.custom.FlowLayout;
import com.jaltavel.v1.vo.BackgroundItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ViewsTest {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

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
    public void colorPopupPicksABackground() {
        List<Object> picked = new ArrayList<>();
        ColorPopup popup = new ColorPopup(activity);
        popup.setupControls(activity.getWindow().getDecorView(), picked::add);
        GridView grid = (GridView) popup.contentView;
        grid.performItemClick(grid, 0, 0);
        assertEquals("background/hot/bg_00.png", picked.get(0));
    }
}
