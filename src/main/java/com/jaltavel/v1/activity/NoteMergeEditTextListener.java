/*
 * This removes one block from the note's vertical container. When the blocks on both sides are
 * text editors, it joins them: the following editor's text is appended to the preceding one and
 * the following block is removed. The removed block's view_model tag is also taken out of the
 * activity's image paths.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.chinalwb.are.AREditText;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class NoteMergeEditTextListener implements View.OnClickListener {
    final NoteDetailActivity activity;

    final View view;

            // 合并两个EditText
            NoteMergeEditTextListener(NoteDetailActivity activity, View view) {
                this.activity = activity;
                this.view = view;
            }

            @Override
            public void onClick(View v) {
                int idx = activity.binding.llContainer.indexOfChild(view);

                int pIdx = idx - 1;
                int nIdx = idx + 1;

                // Both neighbours must exist, so removing the first or last child never merges
                // anything.
                if (pIdx > -1 && nIdx < activity.binding.llContainer.getChildCount()) {
                    View pView = activity.binding.llContainer.getChildAt(pIdx);
                    View nView = activity.binding.llContainer.getChildAt(nIdx);

                    if ("type_edittext".equals(pView.getTag())
                            && "type_edittext".equals(nView.getTag())) {
                        AREditText pEditText = pView.findViewById(R.id.arEditText);
                        AREditText nEditText = nView.findViewById(R.id.arEditText);
                        pEditText.append(nEditText.getText());
                        activity.binding.llContainer.removeView(nView);
                    }
                }

                activity.imagePaths.remove(view.findViewById(R.id.view_model).getTag());
                activity.binding.llContainer.removeView(view);
            }
        }
