/*
 * On a confirming click, opens the local backup dialog in the activity's context, passing false
 * where the Drive sign-in callbacks pass true; the dialog's own click callback is empty.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;

class EmailBackupConfirmCallback implements IOnClickCallback {
    final BackupSyncActivity activity;

            EmailBackupConfirmCallback(BackupSyncActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                // The outer click data is ignored; only the activity's context is used to show the
                // dialog.
                DialogLauncher.showBackupRestoreDialog(activity.mCtx, false, BackupRestoreDialog.TYPE_LOCAL_BACKUP, "", new IOnClickCallback() {
                    @Override
                    public void onClick(Object data) {

                    }
                });
            }
        }
