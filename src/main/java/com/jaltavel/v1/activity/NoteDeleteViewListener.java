/*
 * On the dialog's confirm click, this finds the item layout stored in the clicked view's tag,
 * drops the activity's entry at that layout's index in the container, then removes the layout
 * itself.
 */
package com.jaltavel.v1.activity;

import android.content.DialogInterface;
import android.view.View;

class NoteDeleteViewListener implements DialogInterface.OnClickListener {
    final NoteDetailActivity activity;
    final View view;

            NoteDeleteViewListener(NoteDetailActivity activity, View view) {
                this.activity = activity;
                this.view = view;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                View itemLayoutView = (View) view.getTag();
                // The index is taken before removeView, while the layout is still a child of the
                // container.
                int index = activity.binding.llContainer.indexOfChild(itemLayoutView);
                activity.removeItemAt(index);
                activity.binding.llContainer.removeView(itemLayoutView);
            }
        }
