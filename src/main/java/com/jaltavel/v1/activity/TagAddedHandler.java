/*
 * Adds a tag, given by name, to the open note. The tag is looked up by name, and created with a
 * new GUID and the next order number if it is absent. It is linked to the note in the database
 * when the note exists. It is shown as a chip unless the tag container already holds one with the
 * same id.
 */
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
        String tagName = Utility.getSafeString(obj);
        Tag tag = NoteDatabase.getInstance().getTagByName(tagName);
        if (tag == null) {
            tag = new Tag();
            tag.guid = Utility.getGUID();
            tag.tagName = tagName;
            // The new order number is one above the current maximum for tags; a maximum of 4 gives
            // 5.
            tag.orderNum = NoteDatabase.getInstance().maxOrderNum("tag") + 1;
            NoteDatabase.getInstance().saveOrUpdate(tag);
        }
        if (this.activity.note != null) {
            // tag.tagId is read after saveOrUpdate, so for a new tag that save must fill in the id
            // for this link to be right.
            NoteDatabase.getInstance().addTagToNote(this.activity.noteId, tag.tagId);
        }
        // A tag the note already shows gets no second chip (saveNote writes the ids from the chips).
        for (int i = 0; i < this.activity.binding.llTagContainer.getChildCount(); i++) {
            Object shown = this.activity.binding.llTagContainer.getChildAt(i).getTag();
            if (shown instanceof Tag && ((Tag) shown).tagId == tag.tagId) {
                return;
            }
        }
        this.activity.addTagView(tag, true);
    }
}
