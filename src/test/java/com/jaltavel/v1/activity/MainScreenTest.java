package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.thirdpackage.customview.TabLinearLayout;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainScreenTest {

    private Intent next(Activity a) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(a).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(10);
        }
        return null;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashOpensGuideFirstThenMain() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(GuiderActivity.class.getName(), next(start).getComponent().getClassName());
        assertEquals(1, SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey, 0));
        Activity guide = Robolectric.buildActivity(GuiderActivity.class).setup().get();
        assertEquals("Welcome to Notes", ((TextView) guide.findViewById(R.id.tv_welcome)).getText().toString());
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void pagerEditionListsFoldersAndStartsNewNote() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = main.findViewById(R.id.vp_pager);
        assertEquals(main.folders.size() - 1, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().getCount() > 0);
        main.findViewById(R.id.tv_new_note).performClick();
        Intent intent = next(main);
        assertEquals(NoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.folders.get(0).folderId, intent.getLongExtra("folderId", -2));
    }

    @Test
    public void tabEditionShowsCalendarAndMore() throws Exception {
        SPUtils.getInstance().put(PrefKeys.mainStyleKey, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TabLinearLayout tabs = main.findViewById(R.id.tabBar);
        tabs.setSelectIndex(2);
        settle();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()),
                ((TextView) main.findViewById(R.id.tv_month)).getText().toString());
        tabs.setSelectIndex(3);
        settle();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_favor_count)).getText().toString());
    }
}
