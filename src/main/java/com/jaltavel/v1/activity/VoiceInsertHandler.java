/*
 * Runs once permission is granted. It hides the keyboard and opens the record popup, keeping the
 * popup in the activity's openPopup. A TitledItem from the popup is appended as a voice block, and
 * the scroll view is then moved to the bottom. The string "import_file" instead opens a system
 * chooser for audio files. Other popup results are ignored.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.TitledItem;

class VoiceInsertHandler implements IOnRequestPermissionCallback {
    final NoteDetailActivity activity;

    VoiceInsertHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionSuccess() {
        Utility.hiddenInput(this.activity.mCtx, this.activity.binding.editor);
        this.activity.openPopup = DialogLauncher.showRecordPopup(this.activity.mCtx, this.activity.getWindow().getDecorView(), new IOnClickCallback() {
            @Override
            public void onClick(Object obj) {
                if (obj instanceof TitledItem) {
                    EventLogger.logEvent("INCERTED_NOTE_VOICE");
                    // The block is added through the activity's addRecord, which receives -1 and
                    // true with the item.
                    VoiceInsertHandler.this.activity.addRecord((TitledItem) obj, -1, true);
                    // The scroll is posted 20 ms later so that it runs after the new block has
                    // been added to the layout.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoiceInsertHandler.this.activity.binding.svContainer.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 20);
                } else if ((obj instanceof String) && Utility.getSafeString(obj).equals("import_file")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // EXTRA_MIME_TYPES lists the five accepted audio types; setType gets the same
                    // list joined with "|".
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/m4a", "audio/mpeg", "audio/aac", "audio/wav", "audio/ogg"});
                    intent.setType("audio/m4a|audio/mpeg|audio/aac|audio/wav|audio/ogg");
                    // Request code 5 identifies this pick when the result comes back to the
                    // activity's onActivityResult.
                    VoiceInsertHandler.this.activity.startActivityForResult(Intent.createChooser(intent, ""), 5);
                }
            }
        });
    }
}
