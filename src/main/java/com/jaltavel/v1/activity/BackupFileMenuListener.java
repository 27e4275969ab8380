/*
 * Handles the choice picked from a backup file's popup menu by comparing the chosen label with the
 * app's localized strings for recover, send, information and delete. Recover copies the file into
 * the restore directory and opens the restore dialog on that copy. Send shares the file through
 * Share2, information opens a file preview, and delete asks for confirmation first and passes this
 * listener to ConfirmDeleteListener. A label that matches none of the four does nothing.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.share2.Share2;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import tidynotes.notes.notepad.notebook.note.checklist.R;

 class BackupFileMenuListener implements OnSelectListener {
    final File file;
    final BackupHistoryActivity.BackupAdapter adapter;

    BackupFileMenuListener(BackupHistoryActivity.BackupAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    /**
     * Labels are matched by text, not by position, so the menu's strings must equal these
     * resources exactly in the current locale.
     */
    @Override
    public void onSelect(int position, String text) {
        if (text.equals(MyApplication.getInstance().getString(R.string.recover))) {
            // The restore deletes the zip it is given, so it gets a copy and the backup stays.
            File copy = new File(AppDirs.getRestoreDir(), file.getName());
            try {
                Utility.copyFile(new FileInputStream(file), copy);
            } catch (IOException e) {
                e.printStackTrace();
            }
            DialogLauncher.showBackupRestoreDialog(this.adapter.mCtx, false, BackupRestoreDialog.TYPE_RESTORE, copy.getAbsolutePath(), new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                }
            });
        } else if (text.equals(MyApplication.getInstance().getString(R.string.send))) {
            new Share2.Builder((Activity) this.adapter.mCtx)
                    .setTitle(file.getName())
                    .setShareFile(file).setContentType("*/*")
                    .build()
                    .shareBySystem();
        } else if (text.equals(MyApplication.getInstance().getString(R.string.information))) {
            DialogLauncher.showFilePreview(this.adapter.mCtx, file);
        } else if (text.equals(MyApplication.getInstance().getString(R.string.delete))) {
            // Cancel has no listener and only dismisses; only the positive button reaches
            // ConfirmDeleteListener, which receives this listener and with it the file and
            // adapter.
            new AlertDialog.Builder(this.adapter.mCtx).setMessage(adapter.getActivity().getString(R.string.confirm_delete_backup)).setNegativeButton(adapter.getActivity().getString(R.string.cancel), null)
                    .setPositiveButton(adapter.getActivity().getString(R.string.delete), new ConfirmDeleteListener(this)).show();
        }
    }
}
