/*
 * Handles a choice from the note background picker. The entry named "custom" first asks the
 * activity for storage and camera permission, then opens the import screen to pick one image. Any
 * other entry becomes the activity's background at once. When that entry is flagged to apply to
 * all, its path is also written to the database and the preferences for the current folder, and a
 * reload broadcast is sent. Every click, of either kind, is logged as one event.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.vo.BackgroundItem;
import com.jaltavel.v1.vo.PrefKeys;

class BackgroundPickHandler implements IOnClickCallback<BackgroundItem> {
    final NoteDetailActivity activity;

    BackgroundPickHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(BackgroundItem backgroundItem) {
        // The literal is compared first, so an entry with a null name takes the else branch.
        if ("custom".equals(backgroundItem.name)) {
            this.activity.onRequestPermissionStoreCamera(new IOnRequestPermissionCallback() {
                @Override
                public void onPermissionSuccess() {
                    ImportActivity.startPickSingle(BackgroundPickHandler.this.activity.mCtx);
                }
            });
        } else {
            this.activity.setBackground(backgroundItem.path);
            if (backgroundItem.isApplyAll) {
                // Folder-wide changes go to three places: the database row, the user preferences
                // and a broadcast with the reload action.
                NoteDatabase.getInstance().setBackground(this.activity.folderId, backgroundItem.path);
                UserPrefs.saveFolderBackground(this.activity.folderId, backgroundItem.path);
                Intent intent = new Intent();
                intent.setAction(PrefKeys.actionReload);
                this.activity.sendBroadcast(intent);
            }
        }
        // This runs on both branches, even before the permission request has an answer.
        EventLogger.logEvent("INCERTED_NOTE_BG_CHANGE");
    }
}
