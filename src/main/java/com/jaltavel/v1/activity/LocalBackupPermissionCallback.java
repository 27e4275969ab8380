/*
 * This runs after a permission request succeeds. A confirmation popup is shown first, and only its
 * confirm click opens the backup-restore dialog, which is passed the cloud backup type constant
 * and an empty string.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * 到本地备份
 */
class LocalBackupPermissionCallback implements IOnRequestPermissionCallback {
    final BackupSyncActivity activity;

            LocalBackupPermissionCallback(BackupSyncActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onPermissionSuccess() {
                // The two dialogs are chained through callbacks, so the backup-restore dialog
                // appears only if the popup's click callback fires.
                DialogLauncher.showConfirmPopup(activity.mCtx, activity.getString(R.string.to_local_backup), false, new IOnClickCallback() {
                    @Override
                    public void onClick(Object data) {
                        DialogLauncher.showBackupRestoreDialog(activity.mCtx, false, BackupRestoreDialog.TYPE_CLOUD_BACKUP, "", new IOnClickCallback() {
                            @Override
                            public void onClick(Object data) {

                            }
                        });
                    }
                });
            }
        }
