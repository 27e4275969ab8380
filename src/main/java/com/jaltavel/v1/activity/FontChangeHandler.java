/*
 * Handles the two kinds of font picker clicks. A NoteFontStyle applies a whole style to the note,
 * while a String only sets the font path and reapplies the typeface.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.vo.NoteFontStyle;

class FontChangeHandler implements IOnClickCallback {
    final NoteDetailActivity activity;

    FontChangeHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(Object obj) {
        if (obj instanceof NoteFontStyle) {
            NoteFontStyle noteFontStyle = (NoteFontStyle) obj;
            this.activity.applyNoteStyle(noteFontStyle);
            // The style is already applied above. isApplyAll also saves it as the current folder's
            // default.
            if (noteFontStyle.isApplyAll) {
                UserPrefs.saveFolderFontStyle(this.activity.folderId, noteFontStyle);
                return;
            }
            return;
        }
        // Click objects of any other type are ignored.
        if (obj instanceof String) {
            this.activity.noteStyle.fontPath = Utility.getSafeString(obj);
            this.activity.applyTypeface();
        }
    }
}
