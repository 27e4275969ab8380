/*
 * This restarts at the main screen: the two flags start MainActivity in a new task and clear the
 * existing one, so back navigation cannot return to the settings screens.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.telritor.bytshlib.callback.IOnClickCallback;

class SettingHomeCallback implements IOnClickCallback {
    final SettingActivity activity;

            SettingHomeCallback(SettingActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                Intent i = new Intent(activity.mCtx, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            }
        }
