package com.jaltavel.v1.activity;

/**
 * onComplete ignores the callback, and the constructor argument is unused.
 */
class NoOpSyncListener implements BackupSyncActivity.BackupSyncListener {
    NoOpSyncListener(BackupSyncActivity backupSyncActivity) { }

    @Override
    public void onComplete() { }
}
