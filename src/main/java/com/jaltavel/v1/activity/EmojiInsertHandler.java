/*
 * Logs an event, then inserts the clicked emoji asset into the editor the activity holds as
 * current, through its style helper.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.AssetItem;

class EmojiInsertHandler implements IOnClickCallback<AssetItem> {
    final NoteDetailActivity activity;

    EmojiInsertHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(AssetItem assetItem) {
        EventLogger.logEvent("INCERTED_NOTE_EMOJI");
        // The selection is read from currentEditText rather than a fixed editor, so the emoji goes
        // into whichever text block is current.
        this.activity.styleHelper.insertEmoji(assetItem.path, this.activity.currentEditText.getSelectionStart(), this.activity.currentEditText.getSelectionEnd());
    }
}
