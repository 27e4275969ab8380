package com.jaltavel.v1.activity;

import android.content.Context;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Tag;
import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Menu callback for one tag row; position 0 renames the tag and position 1 deletes it after
 * confirmation.
 */
class TagOptionHandler implements OnSelectListener {
    final TagActivity.TagViewHolder owner;
    final Tag tag;

    TagOptionHandler(TagActivity.TagViewHolder holder, Tag item) {
        this.owner = holder;
        this.tag = item;
    }

    @Override
    public void onSelect(int i, String s) {
        if (i == 0) {
            Context context = this.owner.activity.mCtx;
            Tag obj = this.tag;
            DialogLauncher.showTagDialog(context, obj.tagId, obj.tagName, 2, new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    TagOptionHandler tagOptionHandler = TagOptionHandler.this;
                    // The name is set before the row is notified, so the rebind shows the new
                    // name.
                    tagOptionHandler.tag.tagName = Utility.getSafeString(obj);
                    TagActivity tagActivity = TagOptionHandler.this.owner.activity;
                    tagActivity.tagAdapter.notifyItemChanged(tagActivity.tags.indexOf(tagOptionHandler.tag));
                    NoteDatabase.getInstance().saveOrUpdate(TagOptionHandler.this.tag);
                }
            });
        } else if (i == 1) {
            DialogLauncher.showMessageDialog(this.owner.activity.mCtx, this.owner.activity.getString(R.string.confirm_delete_category), new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    TagOptionHandler tagOptionHandler = TagOptionHandler.this;
                    TagActivity tagActivity = tagOptionHandler.owner.activity;
                    // The index must be looked up before the tag leaves the list, because indexOf
                    // gives -1 afterwards.
                    tagActivity.tagAdapter.notifyItemRemoved(tagActivity.tags.indexOf(tagOptionHandler.tag));
                    TagOptionHandler.this.owner.activity.tags.remove(TagOptionHandler.this.tag);
                    // The tag row is deleted by id here, after the list and adapter are updated.
                    NoteDatabase.getInstance().deleteById(Tag.class, TagOptionHandler.this.tag.tagId);
                    // 0 is VISIBLE and 4 is INVISIBLE, so the empty view keeps its space in the
                    // layout when hidden.
                    if (TagOptionHandler.this.owner.activity.tags.size() == 0) {
                        TagOptionHandler.this.owner.activity.binding.emptyView.setVisibility(0);
                    } else {
                        TagOptionHandler.this.owner.activity.binding.emptyView.setVisibility(4);
                    }
                }
            });
        }
    }
}
