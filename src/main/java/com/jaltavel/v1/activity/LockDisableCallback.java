/*
 * A click callback that hands control back to the lock activity by showing its dismiss-lock
 * dialog, ignoring the click data it receives.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;

class LockDisableCallback implements IOnClickCallback {
    final LockActivity activity;

            LockDisableCallback(LockActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                // Closing this dialog reopens the dismiss-lock dialog.
                activity.showDismissLockDialog();
            }
        }
