/*
 * Handles a confirmed delete: it deletes the file held by the menu listener, shows a success
 * toast, then removes the same File from the activity's list and refreshes the adapter so the row
 * disappears.
 */
package com.jaltavel.v1.activity;

import android.content.DialogInterface;

import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.telritor.bytshlib.utility.Utility;

import tidynotes.notes.notepad.notebook.note.checklist.R;

 class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final BackupFileMenuListener menuItemListener;

    ConfirmDeleteListener(BackupFileMenuListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.delete(menuItemListener.file);
        Utility.toastMakeSuccess(menuItemListener.adapter.mCtx, menuItemListener.adapter.getActivity().getString(R.string.has_delete));
        // List.remove relies on File.equals, which compares paths, so the File taken from the
        // row's tag matches its entry.
        menuItemListener.adapter.getActivity().backupFiles.remove(menuItemListener.file);
        menuItemListener.adapter.getActivity().adapter.notifyDataSetChanged();
    }
}
