/*
 * Dispatches the note's "more" menu by comparing the clicked item text with known labels, not by
 * position. Six items are handled: add a widget, pin, favorite, lock, delete and image size. The
 * pin, favorite and lock labels come from the constructor; the others are read from string
 * resources. Every branch reads or writes the activity's fields, and it writes the database only
 * where a saved note exists, except the pin branch, which always goes to the database.
 */
package com.jaltavel.v1.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class MoreMenuHandler implements OnSelectListener {
    final NoteDetailActivity activity;
    /**
     * These three texts must equal the popup item texts exactly, or their branch never runs.
     */
    final String pinLabel;
    final String favoriteLabel;
    final String lockLabel;

    MoreMenuHandler(NoteDetailActivity activity, String pinLabel, String favoriteLabel, String lockLabel) {
        this.activity = activity;
        this.pinLabel = pinLabel;
        this.favoriteLabel = favoriteLabel;
        this.lockLabel = lockLabel;
    }

    @Override
    public void onSelect(int position, String text) {
        // A text that matches no label falls through every branch and does nothing.
        if (text.equals(MyApplication.getInstance().getString(R.string.add_to_home_screen))) {
            EventLogger.logEvent("NOTE_MORE_CLICK_WIDGET");
            // A noteId of 0 is rejected with a save-first error before any widget setup.
            if (this.activity.noteId == 0) {
                Utility.toastMakeError(this.activity.mCtx, this.activity.getString(R.string.plase_save_note_first));
                return;
            }
            // The note is saved before the widget style screen opens with its id.
            this.activity.saveNoteAndExit();
            WidgetStyleActivity.startWidgetStyleForNote(this.activity.mCtx, this.activity.noteId);
        } else if (text.equals(this.pinLabel)) {
            // A pin value above 0 counts as pinned. Unpinning stores 0 in memory and resets it in
            // the database; pinning keeps whatever value bumpPin returns for this note.
            if (this.activity.pin > 0) {
                this.activity.pin = 0;
                NoteDatabase.getInstance().resetPin(this.activity.noteId);
            } else {
                this.activity.pin = NoteDatabase.getInstance().bumpPin(this.activity.noteId);
            }
        } else if (text.equals(this.favoriteLabel)) {
            EventLogger.logEvent("NOTE_MORE_CLICK_FAVORITES");
            this.activity.isFavor = !this.activity.isFavor;
            // The flag flips in memory even for an unsaved note, and the toast reports the new
            // state either way.
            if (this.activity.note != null) {
                NoteDatabase.getInstance().setFavorite(this.activity.noteId, this.activity.isFavor ? 1 : 0);
            }
            if (this.activity.isFavor) {
                Utility.toastMakeSuccess(this.activity.mCtx, this.activity.getString(R.string.has_favor));
            } else {
                Utility.toastMakeSuccess(this.activity.mCtx, this.activity.getString(R.string.has_cancel_favor));
            }
        } else if (text.equals(this.lockLabel)) {
            EventLogger.logEvent("NOTE_MORE_CLICK_LOCK");
            // Toggling needs the lock feature enabled in preferences. If it isn't, the lock setup
            // screen opens and the note's lock state stays as it was.
            if (SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey)) {
                this.activity.isLocked = !this.activity.isLocked;
                if (this.activity.note != null) {
                    // setLocked is given a long flag, 1L or 0L, where setFavorite takes an int.
                    NoteDatabase.getInstance().setLocked(this.activity.noteId, this.activity.isLocked ? 1L : 0L);
                }
                if (this.activity.isLocked) {
                    Utility.toastMakeSuccess(this.activity.mCtx, this.activity.getString(R.string.has_lock));
                } else {
                    Utility.toastMakeSuccess(this.activity.mCtx, this.activity.getString(R.string.has_cancel_lock));
                }
            } else {
                LockActivity.startLockActivity(this.activity.mCtx);
            }
        } else if (text.equals(MyApplication.getInstance().getString(R.string.delete))) {
            EventLogger.logEvent("NOTE_MORE_CLICK_DELETE");
            // The deletion itself happens in the confirm dialog's callback.
            DialogLauncher.showMessageDialog(this.activity.mCtx, this.activity.getString(R.string.confirm_delete), new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    // An unsaved note has no row to mark, so the screen only goes home.
                    if (MoreMenuHandler.this.activity.note == null) {
                        MoreMenuHandler.this.activity.goHome();
                        return;
                    }
                    // The row is kept and its status is set to 1, then the screen goes home.
                    NoteDatabase.getInstance().setNoteStatus(MoreMenuHandler.this.activity.noteId, 1);
                    MoreMenuHandler.this.activity.goHome();
                }
            });
        } else if (text.equals(MyApplication.getInstance().getString(R.string.image_show))) {
            // In the size popup's callback, every image block in the note container is reloaded at
            // the stored size.
            DialogLauncher.showImageSizePopup(this.activity.mCtx, this.activity.getWindow().getDecorView(), new IOnClickCallback() {
                @Override
                public void onClick(Object obj) {
                    for (int i = 0; i < MoreMenuHandler.this.activity.binding.llContainer.getChildCount(); i++) {
                        View childAt = MoreMenuHandler.this.activity.binding.llContainer.getChildAt(i);
                        // Image blocks are found by their view tag "type_image", and each image
                        // view's own tag holds the path to load.
                        if ("type_image".equals(Utility.getSafeString(childAt.getTag()))) {
                            ImageView imageView = childAt.findViewById(R.id.img_cover);
                            // The mode is read again for each image. Any mode other than half or
                            // full leaves that image untouched.
                            int sortMode = UserPrefs.getImageSize();
                            // Reload each image at half or full screen width depending on the chosen mode
                            if (sortMode == PrefKeys.imageSizeHalf) {
                                // On a screen 1080 pixels wide, half mode overrides the load to
                                // 540 pixels and full mode to 1080.
                                Glide.with(MoreMenuHandler.this.activity.mCtx).load(Utility.getSafeString(imageView.getTag())).override((int) (MoreMenuHandler.this.activity.mCtx.getResources().getDisplayMetrics().widthPixels * 0.5f)).into(imageView);
                            } else if (sortMode == PrefKeys.imageSizeFull) {
                                Glide.with(MoreMenuHandler.this.activity.mCtx).load(Utility.getSafeString(imageView.getTag())).override(MoreMenuHandler.this.activity.mCtx.getResources().getDisplayMetrics().widthPixels).into(imageView);
                            }
                        }
                    }
                }
            });
        }
    }
}
