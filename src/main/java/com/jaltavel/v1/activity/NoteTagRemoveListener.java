/*
 * On dialog confirmation, this removes a tag chip from the note's tag row and deletes the link
 * between the current note and the tag in the database. The whole row is hidden once its last chip
 * is gone.
 */
package com.jaltavel.v1.activity;

import android.content.DialogInterface;
import android.view.View;

import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Tag;

class NoteTagRemoveListener implements DialogInterface.OnClickListener {
    final NoteDetailActivity activity;
    final View view;
    final Tag tag;

            NoteTagRemoveListener(NoteDetailActivity activity, View view, Tag tag) {
                this.activity = activity;
                this.view = view;
                this.tag = tag;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chip is removed first, so the child count checked below already leaves it
                // out.
                activity.binding.llTagContainer.removeView(view);

                // 更新数据库
                NoteDatabase.getInstance().removeTagFromNote(activity.noteId, tag.tagId);

                // 是否要显示它们
                if (activity.binding.llTagContainer.getChildCount() == 0) {
                    activity.binding.llTagContainer.setVisibility(View.GONE);
                }
            }
        }
