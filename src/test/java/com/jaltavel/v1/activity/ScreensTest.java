package com.jaltavel.v1.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaltavel.v1.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScreensTest {

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void everyScreenInflates() {
        Class<?>[] titled = {RemindActivity.class, SelectNotesActivity.class};
        for (Class<?> cls : titled) {
            Activity a = open((Class<? extends Activity>) cls, new Intent());
            assertEquals(cls.getSimpleName(), a.getTitle().toString(),
                    ((TextView) a.findViewById(R.id.txv_common_title)).getText().toString());
        }
    }
}
