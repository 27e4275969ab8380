/*
 * This dispatches a main-screen menu choice by comparing the chosen item's text with localized
 * strings from the application, so the match depends on the visible label, not on the position. A
 * choice switches the screen into selection mode, changes the layout of each folder's
 * NoteListFragment, opens a dialog whose callback refreshes or re-sorts those fragments, or starts
 * the backup/sync screen. Folders whose fragment is not a NoteListFragment, including those with a
 * null fragment, are skipped.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class MainMenuListener implements OnSelectListener {
    final MainActivity activity;

            MainMenuListener(MainActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onSelect(int position, String text) {
                // If the text matches none of these labels, nothing happens.
                if (text.equals(MyApplication.getInstance().getString(R.string.select))) {
                    activity.binding.llSelectContainer.setVisibility(View.VISIBLE);
                    activity.binding.rlTitleContainer.setVisibility(View.GONE);

                    // The flag is static, so it turns on selection mode for every NoteListFragment
                    // at once, not just the visible one; the loop below then clears each
                    // fragment's selection.
                    NoteListFragment.isSelectionMode = true;

                    // This branch walks listFolders(), while the list and grid branches below walk
                    // the folders field directly.
                    for (Folder folder : activity.listFolders()) {
                        if (folder.fragment instanceof NoteListFragment) {
                            folder.fragment.clearSelection(true);
                        }
                    }

                } else if (text.equals(MyApplication.getInstance().getString(R.string.list_view))) {
                    // 显示成列表模式
                    for (Folder folder : activity.folders) {
                        if (folder.fragment instanceof NoteListFragment) {
                            // Style 1 goes with the list-view label and style 2 with the grid-view
                            // label.
                            folder.fragment.setLayoutStyle(1);
                        }
                    }
                } else if (text.equals(MyApplication.getInstance().getString(R.string.grid_view))) {
                    for (Folder folder : activity.folders) {
                        if (folder.fragment instanceof NoteListFragment) {
                            folder.fragment.setLayoutStyle(2);
                        }
                    }
                } else if (text.equals(MyApplication.getInstance().getString(R.string.compact_view))) {
                    // The compact view change waits for the sign-in dialog; each loaded list then
                    // gets refresh(false).
                    DialogLauncher.showViewModeDialog(activity.mCtx, new IOnClickCallback() {
                        @Override
                        public void onClick(Object data) {
                            for (Folder folder : activity.listFolders()) {
                                if (folder.fragment instanceof NoteListFragment) {
                                    folder.fragment.refresh(false);
                                }
                            }
                        }
                    });
                } else if (text.equals(MyApplication.getInstance().getString(R.string.sort))) {
                    // 排序方式
                    DialogLauncher.showSortDialog(activity.mCtx, new IOnClickCallback() {
                        @Override
                        public void onClick(Object data) {
                            String sortType = Utility.getSafeString(data);
                            // Stored before the reload, so every list reloads from its first
                            // page with the new sort type.
                            SPUtils.getInstance().put(PrefKeys.sortTypeKey, sortType);

                            for (Folder folder : activity.listFolders()) {
                                if (folder.fragment instanceof NoteListFragment) {
                                    // Re-sorting reuses onNoteUpdated, with 0 as the first
                                    // argument and the action string telling the fragment what
                                    // changed.
                                    folder.fragment.onNoteUpdated(0, "ACTION_NOTE_SORT");
                                }
                            }
                        }
                    });

                } else if (text.equals(MyApplication.getInstance().getString(R.string.sync))) {
                    // The sync choice changes no fragment; it only opens the backup/sync activity.
                    BackupSyncActivity.start(activity.mCtx);
                }
            }
        }
