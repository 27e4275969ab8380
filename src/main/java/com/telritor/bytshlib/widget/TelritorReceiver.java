/*
 * Relays the cancel action from the download notification to UpdateService by starting the service
 * with the same action; any other action is ignored.
 */
package com.telritor.bytshlib.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telritor.bytshlib.update.UpdateService;

/** The cancel button of the download notification: tells UpdateService to stop the download. */
public class TelritorReceiver extends BroadcastReceiver {
    /**
     * The same string serves as the broadcast action and as the action set on the service intent.
     */
    public static final String ACTION_NOTIFY_CANCEL_DOWNLOAD = "com.telritor.bytshlib.ACTION_NOTIFY_CANCEL_DOWNLOAD";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFY_CANCEL_DOWNLOAD.equals(intent.getAction())) {
            context.startService(new Intent(context, UpdateService.class).setAction(ACTION_NOTIFY_CANCEL_DOWNLOAD));
        }
    }
}
