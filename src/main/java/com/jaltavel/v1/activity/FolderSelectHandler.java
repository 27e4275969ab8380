/*
 * Moves the open note to the folder chosen in a popup list. It updates the shown category name,
 * the activity's folder id and the app-wide current folder id.
 */
package com.jaltavel.v1.activity;

import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.Folder;
import com.lxj.xpopup.interfaces.OnSelectListener;

class FolderSelectHandler implements OnSelectListener {
    final NoteDetailActivity activity;

    FolderSelectHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onSelect(int position, String text) {
        // The position must match the order of activity.folders.
        Folder folder = this.activity.folders.get(position);
        this.activity.binding.tvCategory.setText(folder.folderName);
        this.activity.folderId = folder.folderId;
        AppState.currentFolderId = this.activity.folderId;
        // An unsaved note, with note still null, has no row to move, so only the in-memory folder
        // id changes.
        if (this.activity.note != null) {
            NoteDatabase.getInstance().moveNoteToFolder(this.activity.noteId, this.activity.folderId);
        }
    }
}
