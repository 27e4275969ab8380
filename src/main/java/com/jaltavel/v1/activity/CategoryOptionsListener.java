/*
 * This handles the two-item options menu for one category row: position 0 renames the folder
 * through a tag dialog, and position 1 deletes it after a confirmation. Both paths change the
 * holder activity's in-memory categories list, its adapter and the database. They locate the row
 * by calling indexOf on the same folder object.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class CategoryOptionsListener implements OnSelectListener {
    final CategoryActivity.CategoryViewHolder holder;

    final Folder folder;

            CategoryOptionsListener(CategoryActivity.CategoryViewHolder holder, Folder folder) {
                this.holder = holder;
                this.folder = folder;
            }

            @Override
            public void onSelect(int position, String text) {
                if (position == 0) {
                    DialogLauncher.showTagDialog(holder.activity.mCtx, folder.folderId, folder.folderName, 1, new IOnClickCallback() {
                        @Override
                        public void onClick(Object data) {
                            folder.folderName = Utility.getSafeString(data);
                            // The adapter row is refreshed from the already-renamed object before
                            // the database rename is written; the folder keeps its id and only its
                            // name changes.
                            holder.activity.adapter.notifyItemChanged(holder.activity.categories.indexOf(folder));
                            NoteDatabase.getInstance().renameFolder(folder.folderId, folder.folderName);
                        }
                    });
                } else if (position == 1) {
                    // The all-notes folder is refused with an error toast and never reaches the
                    // confirmation dialog.
                    if (folder.isAllFolder()) {
                        Utility.toastMakeError(holder.activity.mCtx, holder.activity.getString(R.string.this_category_cant_be_delete));
                        return;
                    } else {
                        DialogLauncher.showMessageDialog(holder.activity.mCtx, holder.activity.getString(R.string.confirm_delete_category), new IOnClickCallback() {
                            @Override
                            public void onClick(Object data) {
                                // The row index has to be read while the folder is still in the
                                // list; after remove, indexOf would return -1.
                                holder.activity.adapter.notifyItemRemoved(holder.activity.categories.indexOf(folder));
                                holder.activity.categories.remove(folder);
                                NoteDatabase.getInstance().deleteById(Folder.class, folder.folderId);
                            }
                        });
                    }

                }
            }
        }
