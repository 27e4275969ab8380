/*
 * Runs work off the main thread and delivers the outcome back on it. executeByCpu hands a
 * SimpleTask to one shared fixed pool. The task's run calls doInBackground on a pool thread, then
 * posts onSuccess with the result, or onFail with whatever was thrown, to a handler on the main
 * looper.
 */
package com.telritor.bytshlib.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    /**
     * Every result callback is posted through this handler, so callbacks run in main-looper order
     * after the background work returns.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Shared by all tasks and sized to the cores plus one; with 4 cores at most 5 tasks run at
     * once and the rest wait in the queue.
     */
    private static final ExecutorService CPU = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    /** doInBackground runs on a worker thread; onSuccess, or onFail, then runs on the main thread. */
    public abstract static class SimpleTask<T> implements Runnable {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "task failed", t);
        }

        @Override
        public void run() {
            try {
                // The result is held in a final local so the posted lambda can deliver it after
                // run has returned.
                final T result = doInBackground();
                MAIN.post(() -> onSuccess(result));
            } catch (final Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }
    }

    public static <T> void executeByCpu(SimpleTask<T> task) {
        CPU.execute(task);
    }
}
