/*
 * Shows a splash layout, waits about one second on a background thread, then opens the guide on
 * the first launch and the main screen otherwise. The launch count is kept in shared preferences
 * under PrefKeys.appLaunchTimesKey and goes up by one on each start.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.vo.PrefKeys;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class StartActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_start);

        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    // The sleep runs in doInBackground so the UI thread stays free; onPostExecute
                    // then runs on the main thread.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                //如果是第一次启动，进入引导页面；如果不是第一次启动，进入主页
                int launchTimes= SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey,0);
                // Example: a fresh install reads 0, opens GuiderActivity and stores 1. The next
                // start reads 1 and opens MainActivity.
                if(launchTimes==0) {
                    GuiderActivity.start(context);
                }else{
                    MainActivity.start(context);
                }

                //更新次数
                launchTimes=SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey,0);
                SPUtils.getInstance().put(PrefKeys.appLaunchTimesKey,launchTimes+1);

                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }

        }.execute();

    }
}
