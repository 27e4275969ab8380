package com.jaltavel.v1.activity;

/**
 * onSignedIn ignores the callback, and the constructor argument is unused.
 */
class NoOpSyncListener implements BackupSyncActivity.SignInCallback {
    NoOpSyncListener(BackupSyncActivity backupSyncActivity) { }

    @Override
    public void onSignedIn() { }
}
