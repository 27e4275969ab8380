/*
 * Download service in which onStartCommand starts at most one download thread at a time. The
 * thread streams the URL into the file in 8 KB chunks and posts progress, completion or
 * cancellation to the listener on the main thread. Clients bind through DownloadUpdateBinder to
 * reach the service and set the listener. A cancel intent sets the volatile flag that the worker
 * checks before each read. When the worker ends, a final main-thread post clears mThread and stops
 * the service, so a later start can download again.
 */
package com.telritor.bytshlib.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telritor.bytshlib.widget.TelritorReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "apkUrl" extra to the "downloadFile" extra on a worker thread and reports to the
 * bound listener on the main thread; an intent with ACTION_NOTIFY_CANCEL_DOWNLOAD stops it.
 */
public class UpdateService extends Service {
    public interface IDownloadProgress {
        void onDownloadProgress(int maxSize, int curSize);

        void onSetMaxProgress(int progress);

        void onDownloadCancel();

        void onDownloadFinished();
    }

    public class DownloadUpdateBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IDownloadProgress mListener;
    /**
     * Volatile because the main thread writes this flag while the worker thread reads it.
     */
    private volatile boolean mCancelled;
    private Thread mThread;

    public void setOnDownloadProgress(IDownloadProgress listener) {
        this.mListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadUpdateBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (TelritorReceiver.ACTION_NOTIFY_CANCEL_DOWNLOAD.equals(intent.getAction())) {
            mCancelled = true;
        } else if (mThread == null) {
            mCancelled = false;
            final String apkUrl = intent.getStringExtra("apkUrl");
            final String downloadFile = intent.getStringExtra("downloadFile");
            mThread = new Thread(() -> download(apkUrl, downloadFile));
            mThread.start();
        }
        return START_NOT_STICKY;
    }

    private void download(String apkUrl, String downloadFile) {
        boolean finished = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // getContentLength returns -1 when the server sends no length, and that value is
            // reported as the maximum unchanged.
            final int max = conn.getContentLength();
            post(() -> mListener.onSetMaxProgress(max));
            try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(downloadFile)) {
                byte[] buf = new byte[8192];
                int cur = 0, n;
                // The flag is checked before each read, so a cancel takes effect after at most one
                // more 8192-byte chunk.
                while (!mCancelled && (n = is.read(buf)) != -1) {
                    os.write(buf, 0, n);
                    cur += n;
                    final int done = cur;
                    post(() -> mListener.onDownloadProgress(max, done));
                }
                // Only a loop that reached end of stream without a cancel counts as finished. An
                // exception also leaves this false, so the partial file is deleted and
                // onDownloadCancel fires.
                finished = !mCancelled;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (finished) {
            post(() -> mListener.onDownloadFinished());
        } else {
            new File(downloadFile).delete();
            post(() -> mListener.onDownloadCancel());
        }
        // This is posted after the listener posts on the same main-thread queue, so the listener
        // hears the outcome before mThread is cleared and the service stops.
        mHandler.post(() -> {
            mThread = null;
            stopSelf();
        });
    }

    private void post(Runnable toListener) {
        mHandler.post(() -> {
            // The null check runs on the main thread when the post executes, so a report is simply
            // skipped while no listener is set.
            if (mListener != null) {
                toListener.run();
            }
        });
    }
}
