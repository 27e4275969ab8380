package com.telritor.bytshlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.jaltavel.v1.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDlgTest {
    @Test
    public void resultArrivesOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread[] threads = new Thread[2];
        Object[] result = new Object[1];
        new ProgressDlg(activity).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                threads[0] = Thread.currentThread();
                return "done";
            }

            @Override
            public void onMainExecute(Object r) {
                threads[1] = Thread.currentThread();
                result[0] = r;
            }
        }, false);
        AppRun.await(() -> result[0] != null);
        assertEquals("done", result[0]);
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
