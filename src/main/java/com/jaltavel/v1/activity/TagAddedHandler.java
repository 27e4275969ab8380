package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.Tag;

class TagAddedHandler implements IOnClickCallback {
    final NoteDetailActivity activity;

    TagAddedHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(Object obj) {
        EventLogger.logEvent("NOTE_TAG_ADDED");
        String safeString = Utility.getSafeString(obj);
        // An existing tag with the same name is reused, so adding a name twice makes no duplicate.
        Tag tagByName = NoteDatabase.getInstance().getTagByName(safeString);
        if (tagByName == null) {
            tagByName = new Tag();
            tagByName.guid = Utility.getGUID();
            tagByName.tagName = safeString;
            // For example, if the highest tag orderNum is 4, the new tag gets 5.
            tagByName.orderNum = NoteDatabase.getInstance().maxOrderNum("tag") + 1;
            NoteDatabase.getInstance().saveOrUpdate(tagByName);
        }
        // The view is always added, but the link is stored only when the note exists.
        if (this.activity.note != null) {
            NoteDatabase.getInstance().addTagToNote(this.activity.noteId, tagByName.tagId);
        }
        // A tag the note already shows gets no second chip (saveNote writes the ids from the chips).
        for (int i = 0; i < this.activity.binding.llTagContainer.getChildCount(); i++) {
            Object shown = this.activity.binding.llTagContainer.getChildAt(i).getTag();
            if (shown instanceof Tag && ((Tag) shown).tagId == tagByName.tagId) {
                return;
            }
        }
        this.activity.addTagView(tagByName, true);
    }
}
