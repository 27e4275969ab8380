/*
 * A click callback that moves the lock activity on to its enable-lock dialog, ignoring the click
 * data it receives.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;

class PasswordChangeCallback implements IOnClickCallback {
    final LockActivity activity;

            PasswordChangeCallback(LockActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                // Closing this dialog opens the enable-lock dialog.
                activity.showEnableLockDialog();
            }
        }
