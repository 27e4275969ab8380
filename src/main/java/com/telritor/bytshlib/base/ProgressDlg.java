package com.telritor.bytshlib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A spinner dialog; showDialog(events, cancelable) runs events.doInBackground on the one worker
 * thread, in the order asked, and hands its result to events.onMainExecute on the main thread
 * after closing the dialog, so a later load's result is never overwritten by an earlier one's.
 */
public class ProgressDlg {
    public interface EventsInProgressDlg {
        Object doInBackground(String... params);

        void onMainExecute(Object result);
    }

    private final Context mCtx;
    private ProgressDialog mDlg;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    public ProgressDlg(Context ctx) {
        this.mCtx = ctx;
    }

    public void showDialog() {
        showDialog(false);
    }

    private void showDialog(boolean cancelable) {
        if (mDlg == null) {
            mDlg = new ProgressDialog(mCtx);
        }
        mDlg.setCancelable(cancelable);
        mDlg.show();
    }

    public void closeProgressDlg() {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }

    public void showDialog(EventsInProgressDlg events) {
        showDialog(events, false);
    }

    public void showDialog(final EventsInProgressDlg events, boolean cancelable) {
        showDialog(cancelable);
        WORKER.execute(() -> {
            final Object result = events.doInBackground();
            mHandler.post(() -> {
                closeProgressDlg();
                events.onMainExecute(result);
            });
        });
    }
}
