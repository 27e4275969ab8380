/*
 * After the user confirms deletion of the selected notes, this sets each note's status to 1 in the
 * database and removes the notes from the current folder's fragment. It then refreshes the related
 * folders and leaves selection mode through the back button's click handler.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;

import java.util.ArrayList;

class NoteDeleteConfirmCallback implements IOnClickCallback {
    final MainActivity activity;
    final ArrayList list;
    final Folder folder;

            NoteDeleteConfirmCallback(MainActivity activity, ArrayList list, Folder folder) {
                this.activity = activity;
                this.list = list;
                this.folder = folder;
            }

            @Override
            public void onClick(Object data) {
                // 遍历选中的笔记
                ArrayList<String> folderIds = new ArrayList<>();

                Note note;
                for (Object dataNote : list) {
                    note = (Note) dataNote;
                    NoteDatabase.getInstance().setNoteStatus(note.noteId, 1);

                    // Folder ids are collected as strings without duplicates, so a folder holding
                    // several deleted notes is refreshed once; for example, notes in folders 3, 3
                    // and 5 give ["3", "5"].
                    if (!folderIds.contains(note.folderId + "")) {
                        folderIds.add(note.folderId + "");
                    }
                }

                folder.fragment.removeNotes(list);

                // When deleting from the all-notes folder, each source folder is refreshed; from
                // any other folder, the folder with id 1 is refreshed instead.
                if (folder.isAllFolder()) {
                    for (String folderId : folderIds) {
                        activity.refreshFolderNotes(Utility.getSafeLong(folderId), 0L, "ACTION_NOTE_DELETE");
                    }
                } else {
                    activity.refreshFolderNotes(1L, 0L, "ACTION_NOTE_DELETE");
                }

                activity.updateSelectedCount(0);
                activity.binding.imgBack.callOnClick();

            }
        }
