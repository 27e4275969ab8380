/*
 * Shows one folder's notes in a RecyclerView, either page by page from NoteDatabase or all at once
 * from folder.noteList, and handles tapping, a long-press menu and multi-selection. newInstance
 * puts the folder, the home flag and a top margin in the arguments, and setView reads them back.
 * initData reads the layout preferences, builds NoteAdapter over notes, wires pull-to-refresh and
 * load-more to pageIndex, and loads the first page. Every change to notes is followed by a notify
 * call on the adapter. When the host is MainActivity, pins and deletes are reported through
 * refreshFolderNotes and selection changes through updateSelectedCount.
 */
package com.jaltavel.v1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentNoteListBinding;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.adapter.NoteAdapter;
import com.jaltavel.v1.adapter.NoteSwipeCallback;
import com.jaltavel.v1.activity.LockActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * 笔记列表Fragment
 */
public class NoteListFragment extends BaseFragment {

    /**
     * Static, so one flag serves every instance; the item click handler reads it to toggle a
     * note's selection instead of opening it.
     */
    public static boolean isSelectionMode = false; // 选择模式状态
    FragmentNoteListBinding binding;
    /**
     * Holds the favorite state of the note whose menu was last opened, read from the database when
     * the menu is built and flipped by the favorite item.
     */
    boolean isFavorite;
    public boolean isHome;
    /**
     * Mirrors the newViewStyleKey preference, default 3, and is passed to the adapter.
     */
    int displayMode = 3;
    Folder folder;
    private NoteAdapter noteAdapter;
    /**
     * Handed to NoteAdapter when it is built; positions given to the adapter's notify calls are
     * indexes in this list.
     */
    private ArrayList<Note> notes = new ArrayList<>();
    private boolean showRemindTime = false;
    IOnClickCallback itemClickCallback;
    /**
     * Stored under viewStyleKey with default 2; only 1 picks a linear list, and any other value
     * gives a two-column grid.
     */
    int layoutStyle = 2; // 1 线性, 2 网格
    /**
     * Page numbers start at 1: pull-to-refresh resets this to 1 and load-more increments it before
     * loading.
     */
    int pageIndex = 1;
    int topMargin = 0;

    public static NoteListFragment newInstance(Folder folder) {
        return newInstance(folder, false);
    }

    public static NoteListFragment newInstance(Folder folder, boolean isHome) {
        return newInstance(folder, isHome, 0);
    }

    public static NoteListFragment newInstance(Folder folder, boolean isHome, int topMargin) {
        NoteListFragment fragment = new NoteListFragment();

        Bundle args = new Bundle();
        args.putSerializable("folder", folder);
        args.putBoolean("isHome", isHome);
        // Stored under "marginTop"; setView reads the same key back into topMargin.
        args.putInt("marginTop", topMargin);
        fragment.setArguments(args);

        return fragment;
    }

    private void showItemMenu(final View view) {
        // The item view's tag must hold the Note, as the cast requires.
        final Note note = (Note) view.getTag();

        String sFavorite = getString(R.string.collection);
        int favorRes = R.mipmap.ic_collection;
        // The favorite label comes from the database, while the lock and pin labels come from the
        // note's own fields (locked == 1, pin > 0).
        isFavorite = NoteDatabase.getInstance().isNoteFavorite(note.noteId);
        if (isFavorite) {
            sFavorite = getString(R.string.cancel_collection);
            favorRes = R.mipmap.ic_cancel_favor;
        }

        String sLock = getString(R.string.lock);
        int lockRes = R.mipmap.ic_lock;
        if (note.locked == 1) {
            sLock = getString(R.string.cancel_lock);
            lockRes = R.mipmap.ic_unlock;
        }

        String sPin = getString(R.string.pin);
        int pinRes = R.mipmap.ic_menu_pin;
        if (note.pin > 0) {
            sPin = getString(R.string.unpin);
            pinRes = R.mipmap.ic_menu_unpin;
        }

        final String favorItem = sFavorite;
        final String lockItem = sLock;
        final String pinItem = sPin;

        // Labels and icons are parallel arrays of five entries each, in the same order.
        String[] menuItems = new String[]{getString(R.string.add_to_home_screen), pinItem, favorItem, lockItem, getString(R.string.delete)};
        int[] menuIcons = new int[]{R.mipmap.ic_add_to_desktop, pinRes, favorRes, lockRes, R.mipmap.ic_delete_gray};

        XPopup.Builder menu = new XPopup.Builder(mCtx);
        menu.atView(view);
        menu.hasShadowBg(Boolean.FALSE);
        menu.asAttachList(menuItems, menuIcons, new OnSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                // The chosen item is recognised by its label text, not by index i; the pin,
                // favorite and lock labels are the ones built above, and the other two are
                // compared with their string resources.
                if (s.equals(MyApplication.getInstance().getString(R.string.add_to_home_screen))) {
                    WidgetStyleActivity.startWidgetStyleForNote(mCtx, note.noteId);
                } else if (s.equals(pinItem)) {
                    // The removal is announced before the note leaves the list, because indexOf
                    // would return -1 afterwards.
                    noteAdapter.notifyItemRemoved(notes.indexOf(note));
                    notes.remove(note);

                    // A positive pin here means the note was pinned, so this branch unpins it both
                    // in the database and on the note.
                    if (note.pin > 0) {
                        NoteDatabase.getInstance().resetPin(note.noteId);
                        note.pin = 0;

                        // An unpinned note goes in front of the first unpinned note with a lower
                        // orderNum, e.g. orderNum 6 among unpinned [9, 5, 2] lands before 5, and
                        // last when there is none.
                        int j = 0;
                        while (j < notes.size() && (notes.get(j).pin > 0 || notes.get(j).orderNum >= note.orderNum)) j++;
                        notes.add(j, note);
                        noteAdapter.notifyItemInserted(j);
                    } else {
                        // Pinning stores the value returned by bumpPin on the note and moves the
                        // note to the top of the list.
                        note.pin = NoteDatabase.getInstance().bumpPin(note.noteId);
                        notes.add(0, note);
                        noteAdapter.notifyItemInserted(0);
                    }

                    if (mCtx instanceof MainActivity) {
                        // In the all-notes folder, a note from another folder makes MainActivity
                        // refresh that note's own folder; every other case refreshes folder id 1.
                        if (folder.isAllFolder() && note.folderId != folder.folderId)
                            ((MainActivity) mCtx).refreshFolderNotes(note.folderId, 0L, "ACTION_NOTE_REFRESH");
                        else
                            ((MainActivity) mCtx).refreshFolderNotes(1L, 0L, "ACTION_NOTE_REFRESH");
                    }
                } else if (s.equals(favorItem)) {
                    // The new state is the opposite of the one read when the menu opened, written
                    // to the database as 1 or 0.
                    isFavorite = !isFavorite;
                    if (note != null) {
                        NoteDatabase.getInstance().setFavorite(note.noteId, isFavorite ? 1 : 0);
                    }

                    if (isFavorite)
                        Utility.toastMakeSuccess(mCtx, MyApplication.getInstance().getString(R.string.has_favor));
                    else
                        Utility.toastMakeSuccess(mCtx, MyApplication.getInstance().getString(R.string.has_cancel_favor));
                } else if (s.equals(lockItem)) {
                    boolean isEnableLock = SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey);
                    // The lock is toggled only when locking is enabled in preferences; otherwise
                    // LockActivity is opened and the note is left unchanged.
                    if (isEnableLock) {
                        if (note.locked == 1)
                            note.locked = 0;
                        else
                            note.locked = 1;

                        if (note != null) {
                            NoteDatabase.getInstance().setLocked(note.noteId, note.locked);
                        }

                        if (note.locked == 1)
                            Utility.toastMakeSuccess(mCtx, MyApplication.getInstance().getString(R.string.has_lock));
                        else
                            Utility.toastMakeSuccess(mCtx, MyApplication.getInstance().getString(R.string.has_cancel_lock));

                        // Redraws the item so it shows the new lock state.
                        noteAdapter.notifyItemChanged(notes.indexOf(note));
                    } else {
                        LockActivity.startLockActivity(mCtx);
                    }
                } else if (s.equals(MyApplication.getInstance().getString(R.string.delete))) {
                    DialogLauncher.showMessageDialog(mCtx, MyApplication.getInstance().getString(R.string.confirm_delete), new IOnClickCallback() {
                        @Override
                        public void onClick(Object object) {
                            // Runs only after the user confirms, and marks the note with
                            // NOTE_STATUS_DELETE_1 before taking it out of the list.
                            NoteDatabase.getInstance().setNoteStatus(note.noteId, Note.NOTE_STATUS_DELETE_1);
                            noteAdapter.notifyItemRemoved(notes.indexOf(note));
                            notes.remove(note);

                            if (mCtx instanceof MainActivity) {
                                // Unlike pinning, deleting from the all-notes folder always
                                // refreshes the note's own folder, whichever folder it is in.
                                if (folder.isAllFolder())
                                    ((MainActivity) mCtx).refreshFolderNotes(note.folderId, 0L, "ACTION_NOTE_DELETE");
                                else
                                    ((MainActivity) mCtx).refreshFolderNotes(1L, 0L, "ACTION_NOTE_DELETE");
                            }
                        }
                    });
                }
            }
        }, 0, R.layout.item_menu_popup_item).show();
    }

    /**
     * Display mode comes from preferences, default 3.
     */
    public void reloadDisplayMode() {
        int mode = SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3);
        displayMode = mode;
        // Before initData the adapter does not exist, so only the field is updated; initData reads
        // the same preference anyway.
        if (noteAdapter != null) {
            noteAdapter.setDisplayMode(mode);
            noteAdapter.notifyDataSetChanged();
        }
    }

    public void loadNotes() {
        // No load happens at all while AppState.suspendNoteLoading is set, and the refresh
        // spinners are not finished either.
        if (AppState.suspendNoteLoading) return;
        if (mProgressDlg == null)
            mProgressDlg = new ProgressDlg(mCtx);

        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... sUrl) {
                // A folder that carries its own noteList is returned whole, whatever pageIndex is;
                // otherwise one page is queried with the saved sort type (default "") and
                // NOTE_STATUS_DEFAULT_0.
                List<Note> noteList = folder.noteList;
                if (noteList != null) return noteList;

                String sortType = SPUtils.getInstance().getString(PrefKeys.sortTypeKey, "");
                return NoteDatabase.getInstance().queryNotesPaged(folder.folderId, null, sortType, Note.NOTE_STATUS_DEFAULT_0, pageIndex);
            }

            @Override
            public void onMainExecute(Object oResult) {
                if (oResult instanceof List) {
                    // Page 1, or a folder's own note list (all of it on every page), replaces the
                    // list; a later page that comes back empty shows the "nothing more" message.
                    if (pageIndex == 1 || folder.noteList != null) {
                        notes.clear();
                        binding.refreshLayout.resetNoMoreData();
                    } else if (((List<?>) oResult).size() == 0) {
                        Utility.toastMakeError(mCtx, MyApplication.getInstance().getString(R.string.srl_footer_nothing));
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Appending means a later page extends the list, while page 1 lands in the
                    // list emptied just above.
                    notes.addAll((Collection<? extends Note>) oResult);
                    noteAdapter.notifyDataSetChanged();
                }

                // Only the home list updates the empty view and may offer the view mode dialog,
                // based on the count from countActiveNotes(0L).
                if (isHome && !AppState.suspendNoteLoading) {
                    int count = NoteDatabase.getInstance().countActiveNotes(0L);
                    if (count == 0) binding.emptyView.setVisibility(View.VISIBLE);
                    else {
                        binding.emptyView.setVisibility(View.GONE);
                        // The dialog is offered once: with 3 or more notes and the flag unset it
                        // opens, and the flag is saved right away, whatever the user then picks; a
                        // pick runs refresh(true).
                        if (count >= 3 && !SPUtils.getInstance().getBoolean(PrefKeys.autoShowCompactViewKey, false)) {
                            DialogLauncher.showViewModeDialog(mCtx, new IOnClickCallback() {
                                @Override
                                public void onClick(Object object) {
                                    refresh(true);
                                }
                            });
                            SPUtils.getInstance().put(PrefKeys.autoShowCompactViewKey, true);
                        }
                    }
                }

                // Both are finished on every load, so whichever gesture started it stops, even
                // when the result is not a List.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        }, false);
    }

    /**
     * An update to a note already shown is swapped in place from the database; any other action,
     * or a note not in the list, reloads from page 1.
     */
    public void onNoteUpdated(long id, String action) {
        boolean updated = false;
        if ("ACTION_NOTE_UPDATE".equals(action)) {
            Note note = NoteDatabase.getInstance().findNoteById(id);
            for (int i = 0; i < notes.size(); i++) {
                if (notes.get(i).noteId == id) {
                    notes.set(i, note);
                    updated = true;
                    noteAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        if (!updated) {
            pageIndex = 1;
            loadNotes();
        }
    }

    public void removeNote(Note note) {
        if (noteAdapter != null) {
            // Does nothing before the adapter exists; the removal is announced first, while
            // indexOf can still find the note.
            noteAdapter.notifyItemRemoved(notes.indexOf(note));
            notes.remove(note);
        }
    }

    public void removeNotes(List<Note> noteList) {
        // Removes every note equal to one in noteList; the empty view is shown when the list ends
        // up empty, but this method does not hide it.
        notes.removeAll(noteList);
        noteAdapter.notifyDataSetChanged();

        if (notes.size() == 0) binding.emptyView.setVisibility(View.VISIBLE);
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        // The cast requires refreshLayout's parent to be a RelativeLayout, and binding must
        // already be inflated.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
        params.topMargin = topMargin;
        binding.refreshLayout.requestLayout();
    }

    public void setFolder(Folder folder) {
        // Only replaces the field; the next loadNotes uses the new folder.
        this.folder = folder;
    }

    public void selectAll(boolean select) {
        for (Note note : notes) {
            note.isSelected = select;
        }
        // Redraws every item so the new selection state is visible.
        noteAdapter.notifyDataSetChanged();
    }

    public void setShowRemindTime(boolean showRemindTime) {
        this.showRemindTime = showRemindTime;
    }

    public void clearSelection(boolean isSelectionMode) {
        // The parameter hides the static field; selections are cleared only when false is passed,
        // and passing true changes nothing.
        if (!isSelectionMode) {
            for (Note note : notes) {
                note.isSelected = false;
            }
            noteAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickCallback(IOnClickCallback callback) {
        this.itemClickCallback = callback;
    }

    /**
     * Same display mode reload as reloadDisplayMode, optionally asking MainActivity to refresh all
     * notes as well.
     */
    public void refresh(boolean refreshParent) {
        int mode = SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3);
        displayMode = mode;
        if (noteAdapter != null) {
            noteAdapter.setDisplayMode(mode);
            noteAdapter.notifyDataSetChanged();
        }

        // The parent refresh happens only when asked for and only when the host is MainActivity.
        if (refreshParent && mCtx instanceof MainActivity) {
            ((MainActivity) mCtx).refreshAllNotes();
        }
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        // The style is saved so the next initData restores it; the final notify call requires the
        // adapter to exist, so this must run after initData.
        SPUtils.getInstance().put(PrefKeys.viewStyleKey, layoutStyle);
        if (noteAdapter != null) noteAdapter.setColumnCount(layoutStyle);
        if (layoutStyle == 1)
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        else
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mCtx, 2));

        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void initControl(View root) {
        setupViews();
    }

    @Override
    public void initData(View root) {
        // Saved preferences replace the field defaults each time the view is built.
        layoutStyle = SPUtils.getInstance().getInt(PrefKeys.viewStyleKey, 2);
        displayMode = SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3);
        binding.recyclerView.setHasFixedSize(false);

        // A margin is applied only when positive; 0 keeps the layout's own.
        if (topMargin > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
            params.topMargin = topMargin;
            binding.refreshLayout.requestLayout();
        }

        if (layoutStyle == 1)
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        else
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mCtx, 2));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadNotes();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadNotes();
            }
        });

        // The adapter is fully configured (columns, display mode, remind time, click handler)
        // before it is set on the RecyclerView.
        noteAdapter = new NoteAdapter(notes, folder, mCtx);
        noteAdapter.setColumnCount(layoutStyle);
        noteAdapter.setDisplayMode(displayMode);
        noteAdapter.setShowRemindTime(showRemindTime);
        noteAdapter.setOnItemClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Note note = (Note) view.getTag();
                // In selection mode a tap flips the note's selection, redraws it and sends the new
                // selected count to MainActivity.
                if (isSelectionMode) {
                    // 处于选择模式，只切换选择状态
                    note.isSelected = !note.isSelected;
                    noteAdapter.notifyItemChanged(notes.indexOf(note));

                    ArrayList<Note> selectedNotes = getSelectedNotes();
                    if (mCtx instanceof MainActivity) {
                        ((MainActivity) mCtx).updateSelectedCount(selectedNotes.size());
                    }
                } else {
                    // 不处于选择模式，执行正常点击操作
                    if (note.locked == 1) {
                        // A locked note opens only when the password dialog returns "ok";
                        // itemClickCallback is not used for locked notes.
                        DialogLauncher.showPasswordLock(mCtx, 1, getView(), new IOnClickCallback() {
                            @Override
                            public void onClick(Object object) {
                                if ("ok".equals(Utility.getSafeString(object))) {
                                    NoteDetailActivity.start(mCtx, note.noteId, note.folderId);
                                }
                            }
                        });
                    } else {
                        // A callback set by the host replaces the default action; without one the
                        // entry event is logged and the note detail screen opens.
                        if (itemClickCallback != null) {
                            itemClickCallback.onClick(note);
                        } else {
                            EventLogger.logEvent("HOME_NOTE_ENTRY");
                            NoteDetailActivity.start(mCtx, note.noteId, note.folderId);
                        }
                    }
                }
            }
        });

        binding.recyclerView.setAdapter(noteAdapter);
        // Adds swipe handling from NoteSwipeCallback, which is given the same adapter.
        NoteSwipeCallback callback = new NoteSwipeCallback(noteAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        noteAdapter.setOnLongItemClicked(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Replaced if setOnItemLongClickListener is called later.
                showItemMenu(view);
                // Consumed, so the note does not also open when the finger lifts.
                return true;
            }
        });

        // Loads only when pageIndex is 1, so a view built again on an instance that has already
        // paged further does not load here.
        if (pageIndex == 1) loadNotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an event on every resume; the list itself is not reloaded here.
        EventLogger.logEvent("HOME_DISPLAY");
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        // Before initData the adapter is null and the listener is dropped.
        if (noteAdapter != null) {
            noteAdapter.setOnLongItemClicked(listener);
        }
    }

    @Override
    public View setView(LayoutInflater inflater) {
        // The arguments are read here, before initData, which needs folder to build the adapter
        // and to load notes.
        folder = (Folder) getArguments().getSerializable("folder");
        isHome = getArguments().getBoolean("isHome");
        topMargin = getArguments().getInt("marginTop");
        binding = FragmentNoteListBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void setupViews() {
    }

    public void finishRefreshing() {
        // Turns off both pull-to-refresh and load-more for this list.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    public Folder getFolder() {
        return folder;
    }

    // 获取所有选中的笔记
    public ArrayList<Note> getSelectedNotes() {
        // Builds a new list in display order; it is empty when nothing is selected.
        ArrayList<Note> selectedNotes = new ArrayList<>();
        for (Note note : notes) {
            if (note.isSelected) {
                selectedNotes.add(note);
            }
        }
        return selectedNotes;
    }
}
