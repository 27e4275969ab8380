/*
 * Smoke-tests the app's resources and manifest. Each XML file in the layout folder is inflated
 * against a bare AppCompatActivity. Then each activity the package declares is built and taken
 * through setup with one shared set of extras. Any inflation or startup exception fails the test.
 */
package com.jaltavel.v1.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.MediaHistory;
import com.jaltavel.v1.vo.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScreensTest {

    @Test
    public void everyLayoutInflatesAndEveryScreenStarts() throws Exception {
        // The activity only supplies the context, resources and package name for the lookups
        // below.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path is relative to the working directory, so the test must run from the module
        // folder; File.list returns null when that folder is missing, and the length check then
        // throws.
        String[] layouts = new File("src/main/res/layout").list();
        assertTrue(layouts.length > 0);
        // Each file name minus .xml is looked up as a layout id, and a name with no matching
        // resource gives id 0, which inflate rejects. The throwaway FrameLayout only supplies
        // layout params, since attachToRoot is false.
        for (String f : layouts)
            LayoutInflater.from(a).inflate(a.getResources().getIdentifier(f.replace(".xml", ""), "layout", a.getPackageName()), new FrameLayout(a), false);
        MediaHistory h = new MediaHistory();
        h.media_type = MediaHistory.MEDIA_TYPE_IMAGE;
        h.local_file_path = "a.jpg";
        // One intent carries the extras some screens read: a Tag, an image MediaHistory and a
        // document path.
        Intent extras = new Intent().putExtra("tag", new Tag()).putExtra("videoHistory", h).putExtra("path", "a.doc");
        // new Intent(extras) gives each screen its own copy, and setClassName aims it at that
        // activity; Class.forName needs each declared name to load as an Activity subclass.
        for (ActivityInfo info : a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
            Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent(extras).setClassName(a, info.name)).setup();
    }
}
