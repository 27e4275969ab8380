/*
 * Checks how ProgressDlg runs its callbacks. doInBackground must run off the main thread and
 * onMainExecute on it, and the dialog must be gone afterwards. Results of two dialogs started back
 * to back must reach onMainExecute in the order they were started, even when the second one's work
 * finishes first.
 */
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProgressDlgTest {
    @Test
    public void resultArrivesOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arrays let the anonymous callbacks, which can only capture effectively final locals,
        // record the threads and the result.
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
        // The result arrives asynchronously, so the test waits for onMainExecute before checking.
        AppRun.await(() -> result[0] != null);
        assertEquals("done", result[0]);
        // Under Robolectric the main looper's thread is the test thread, so the work must run on
        // another thread and the callback on this one.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
        // The only dialog this test creates is the ProgressDlg's, so the latest one is it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resultsArriveInTheOrderAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> results = new ArrayList<>();
        // Released by the second dialog's onMainExecute; the first job waits on it.
        CountDownLatch secondArrived = new CountDownLatch(1);
        new ProgressDlg(activity).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                // the first load waits (a second at most) for the second's result, which work run side by side lets arrive first
                try {
                    // If results are kept in order, the second result cannot be delivered before
                    // the first job returns, so the one-second timeout ends this wait and "first"
                    // still arrives first. If they are not, "second" is delivered, releases the
                    // latch and lands ahead.
                    secondArrived.await(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt fails the test instead of being swallowed, since a wait cut
                    // short would weaken the ordering check.
                    throw new AssertionError(e);
                }
                return "first";
            }

            @Override
            public void onMainExecute(Object r) {
                results.add(r);
            }
        }, false);
        new ProgressDlg(activity).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                return "second";
            }

            @Override
            public void onMainExecute(Object r) {
                results.add(r);
                secondArrived.countDown();
            }
        }, false);
        // When order holds, this waits at least the first job's one-second timeout.
        AppRun.await(() -> results.size() == 2);
        // Any other order means results were delivered as their work finished, not as the dialogs
        // were started.
        assertEquals(Arrays.asList("first", "second"), results);
    }
}
