/*
 * This builds a tag from the name returned by the create dialog, gives it a fresh GUID and an
 * order number one above the stored maximum, saves it, and shows it as the first row.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Tag;

class TagCreateCallback implements IOnClickCallback {
    final TagActivity activity;

            TagCreateCallback(TagActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {

                Tag tag = new Tag();
                tag.guid = Utility.getGUID();
                tag.tagName = Utility.getSafeString(data);
                tag.orderNum = NoteDatabase.getInstance().maxOrderNum("tag") + 1;
                NoteDatabase.getInstance().saveOrUpdate(tag);

                // The tag is inserted at the top, and the empty view is hidden because the list
                // now holds at least one tag.
                activity.tags.add(0, tag);
                activity.tagAdapter.notifyItemInserted(0);
                activity.binding.emptyView.setVisibility(View.INVISIBLE);
            }
        }
