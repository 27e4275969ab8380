/*
 * Once sign-in completes, opens the cloud backup dialog in the activity's context with an empty
 * string argument, and when that dialog's click callback fires, asks the activity to refresh its
 * shown backup time.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;

class DriveBackupSignInCallback implements BackupSyncActivity.SignInCallback {
    final BackupSyncActivity activity;

            DriveBackupSignInCallback(BackupSyncActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onSignedIn() {
                DialogLauncher.showBackupRestoreDialog(activity.mCtx, true, BackupRestoreDialog.TYPE_CLOUD_BACKUP, "", new IOnClickCallback() {
                    @Override
                    public void onClick(Object data) {
                        // The refresh waits for the dialog's click callback rather than running as
                        // soon as the dialog is shown.
                        activity.showBackupTime();
                    }
                });
            }
        }
