/*
 * Checks the launch flow from StartActivity. A first run leads to GuiderActivity and stores a
 * launch count of 1 through SPUtils, and the guide's start button leads on to MainActivity. A
 * later launch reaches MainActivity either as a three-page pager or, with style 1 stored, as a tab
 * screen. The first test's count of 1 needs the stored count to start empty.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltavel.v1.AppRun;
import com.jaltavel.v1.vo.PrefKeys;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchOpensTheGuideAndCountsTheLaunch() {
        Activity guide = AppRun.follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(guide instanceof GuiderActivity);
        // 0 is only the default for a missing key, so the 1 shows the launch itself stored the
        // count.
        assertEquals(1, SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey, 0));
        assertEquals("Welcome to Notes", ((TextView) guide.findViewById(R.id.tv_welcome)).getText().toString());
    }

    @Test
    public void guideStartOpensTheMainScreen() {
        Activity guide = AppRun.follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(AppRun.follow(guide) instanceof MainActivity);
        // The guide must finish itself once it has started the main screen, so back does not
        // return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchOpensThePagerMainScreenWithTheDefaultFolders() {
        MainActivity main = AppRun.main();
        // The count of 2 means the main screen here is reached on the second counted launch.
        assertEquals(2, SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey, 0));
        ViewPager pager = main.findViewById(R.id.vp_pager);
        // One page for each of the three default folders, Category 1 to Category 3, as the next
        // check shows.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shows(main.getWindow().getDecorView(), "Category 1") && shows(main.getWindow().getDecorView(), "Category 3"));
    }

    @Test
    public void tabEditionSettingOpensTheTabMainScreen() {
        // The style is stored before AppRun.main() so the launch sees it; here 1 selects the tab
        // layout with tabBar.
        SPUtils.getInstance().put(PrefKeys.mainStyleKey, 1);
        MainActivity main = AppRun.main();
        assertTrue(main.findViewById(R.id.tabBar).isShown());
        assertEquals("Category 1", main.folders.get(0).folderName);
    }

    /**
     * Matches only a TextView that is shown, meaning it and its ancestors are visible, and whose
     * text equals the string exactly; contentEquals compares the CharSequence as it is, spans and
     * all.
     */
    private static boolean shows(View view, String text) {
        return AppRun.find(view, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }
}
