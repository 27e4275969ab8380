package com.jaltavel.v1.utility;

import android.content.Context;
import android.os.Environment;

import com.telritor.bytshlib.utility.Utility;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Copies a media file into shared storage: videos to Movies, anything else to Pictures.
 */
public class MediaSaver {

    public static void saveToLocal(Context context, String path, boolean silent) {
        String dir = path.endsWith("mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        FileExporter.exportToPublicDir(context, path, dir);
        if (!silent) {
            Utility.toastMakeSuccess(context, context.getString(R.string.save_success) + " " + dir);
        }
    }
}
