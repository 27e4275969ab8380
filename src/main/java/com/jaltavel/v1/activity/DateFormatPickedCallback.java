/*
 * Click callback that ignores its data and makes the settings screen redraw the date.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;

class DateFormatPickedCallback implements IOnClickCallback {
    /**
     * Settings screen to refresh, held for the callback's whole life.
     */
    final SettingActivity activity;

            DateFormatPickedCallback(SettingActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                // Forwards the dialog's confirmation to the settings screen.
                activity.refreshDate();
            }
        }
