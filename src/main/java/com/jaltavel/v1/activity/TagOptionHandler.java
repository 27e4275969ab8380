/*
 * Handles the options popup for one tag row in the tag screen. Position 0 edits the tag's name
 * through the tag dialog; position 1 deletes the tag after confirmation. Both paths change the
 * same Tag object in the activity's shared tags list, notify its adapter and then write the
 * database.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Tag;
import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class TagOptionHandler implements OnSelectListener {
    final TagActivity.TagViewHolder owner;
    final Tag tag;

    TagOptionHandler(TagActivity.TagViewHolder holder, Tag item) {
        this.owner = holder;
        this.tag = item;
    }

    @Override
    public void onSelect(int position, String text) {
        // Options are matched by position, so the popup must list the edit item first and the
        // delete item second.
        if (position == 0) {
            DialogLauncher.showTagDialog(this.owner.activity.mCtx, this.tag.tagId, this.tag.tagName, 2, new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    TagOptionHandler.this.tag.tagName = Utility.getSafeString(obj);
                    // The index comes from tags.indexOf on this same Tag object, whose name was
                    // just changed in place.
                    TagOptionHandler.this.owner.activity.tagAdapter.notifyItemChanged(TagOptionHandler.this.owner.activity.tags.indexOf(TagOptionHandler.this.tag));
                    NoteDatabase.getInstance().saveOrUpdate(TagOptionHandler.this.tag);
                }
            });
        } else if (position == 1) {
            DialogLauncher.showMessageDialog(this.owner.activity.mCtx, this.owner.activity.getString(R.string.confirm_delete_category), new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    // The index is taken before remove, because afterwards indexOf can no longer
                    // find the tag.
                    TagOptionHandler.this.owner.activity.tagAdapter.notifyItemRemoved(TagOptionHandler.this.owner.activity.tags.indexOf(TagOptionHandler.this.tag));
                    TagOptionHandler.this.owner.activity.tags.remove(TagOptionHandler.this.tag);
                    NoteDatabase.getInstance().deleteById(Tag.class, TagOptionHandler.this.tag.tagId);
                    // INVISIBLE keeps the empty view's space in the layout when it is hidden.
                    if (TagOptionHandler.this.owner.activity.tags.size() == 0) {
                        // The empty view appears once the last tag has been deleted.
                        TagOptionHandler.this.owner.activity.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        TagOptionHandler.this.owner.activity.binding.emptyView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
