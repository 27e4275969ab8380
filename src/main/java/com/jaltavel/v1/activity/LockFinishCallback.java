package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;

class LockFinishCallback implements IOnClickCallback {
    final LockActivity activity;

            LockFinishCallback(LockActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                // Closing this dialog opens the enable-lock dialog.
                activity.showEnableLockDialog();
            }
        }
