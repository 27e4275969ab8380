/*
 * Process-wide application object that stores itself in a static field, opens the note database
 * and sets up FileDownloader when the process starts, then watches activity lifecycles. A count of
 * started activities detects each return to the foreground, and every resume records the visible
 * activity in AppState.
 */
package com.jaltavel.v1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: opens the database and the downloader at start, and keeps AppState's current
 * activity and foreground flags.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApplication instance;
    /**
     * Count of started but not yet stopped activities; e.g. A starts (0 to 1, flags set), B starts
     * (1 to 2), both stop (back to 0), and the next start sets the flags again.
     */
    private int startedActivities;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the database and downloader are set up, so getInstance returns this
        // object from that point on.
        instance = this;
        NoteDatabase.getInstance().open();
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Coming to the foreground allows one app-open ad.
        if (startedActivities++ == 0) {
            AppState.canShowOpenAd = true;
            AppState.showAdFlag = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppState.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
