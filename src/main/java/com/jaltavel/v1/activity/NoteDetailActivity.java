/*
 * Shows and edits one note as a vertical stack of blocks inside binding.llContainer: rich-text
 * editors, checklists, audio records, images and document files. Each block's root view carries a
 * type string such as "type_edittext" or "type_image" as its tag, and that tag decides how
 * edit-mode switching, saving, deleting and merging treat the block. A nonzero noteId loads the
 * note from NoteDatabase and rebuilds the blocks from its JSON content in read mode. A zero noteId
 * starts with one empty editor in edit mode. Inserting a block at the cursor goes through
 * splitEditor, which cuts the focused editor at the selection and moves the tail text below the
 * new block. saveNote rebuilds the JSON through serializeContent and stores it with tags, style,
 * flags and background. Typing drives an autosave cycle through handler messages 1, 2 and 3, and
 * most methods share currentEditText, isEditMode, noteStyle and hasNewItem.
 */
package com.jaltavel.v1.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;
import com.telritor.bytshlib.share2.Share2;
import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.telritor.bytshlib.utilcode.util.GsonUtils;
import com.telritor.bytshlib.utilcode.util.ImageUtils;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utilcode.util.ThreadUtils;
import com.telritor.bytshlib.utilcode.util.ZipUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_FontSize;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Strikethrough;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.jaltavel.binding.ActivityNoteDetailBinding;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.EditionUtils;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.FileExporter;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.utility.ServerConfig;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.view.AudioRecordPopup;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.view.LoadingProgressDialog;
import com.jaltavel.v1.view.ReminderDialog;
import com.jaltavel.v1.view.ScrollLinearLayoutManager;
import com.jaltavel.v1.view.custom.FixedViualizeView;
import com.jaltavel.v1.view.custom.IndentLinearLayout;
import com.jaltavel.v1.view.custom.UpcomingDragCallback;
import com.jaltavel.v1.vo.BackgroundItem;
import com.jaltavel.v1.vo.FileRecord;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.ItemState;
import com.jaltavel.v1.vo.MediaHistory;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.NoteFontStyle;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SerializableObject;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.vo.TitledItem;
import com.jaltavel.v1.widget.AppWidgetBase;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.wxiwei.office.officereader.DocPreviewActivity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Every block added to llContainer must keep its type tag, because serializeContent,
 * enterEditMode, exitEditMode, removeItemAt and the merge-on-backspace logic find blocks only by
 * that tag.
 */
public class NoteDetailActivity extends BaseActivity_v1 {
    /**
     * Inflated in onBaseCreate before super.onBaseCreate runs, so all later lifecycle callbacks
     * and click handlers can reach views through it.
     */
    ActivityNoteDetailBinding binding;
    /**
     * True while the editing toolbar is shown and editors accept input. enterEditMode and
     * exitEditMode switch it, and the record delete buttons, checklist adapter, check toggles and
     * selection listener all read it to decide what the user may do.
     */
    boolean isEditMode = false;
    /**
     * The editor that splitEditor, undo/redo, font size, alignment and applyStyleSpans act on.
     * setupEditText sets it as soon as an editor is created, and the focus listener resets it
     * whenever an editor gains focus, so it tracks the most recently created or focused editor. It
     * is null until the first editor exists.
     */
    AREditText currentEditText;
    /**
     * While true, the next text change in a bound editor runs applyStyleSpans, which resets it to
     * false once it has styled a non-empty range.
     */
    boolean needApplyStyle = false;

    /**
     * A "#" value, so setBackground and applyBackground hand it to
     * BackgroundItem.getGradientDrawable; when a note uses exactly this value, setBackground also
     * gives the title bar its own fixed color.
     */
    final String defaultBackground = "#FBF2D5,#FBF2D5";
    /**
     * Replaced with a new ARE_Style_Image for the focused editor every time bindEditor runs.
     */
    ARE_Style_Image styleHelper;
    /**
     * Taken from the "folderId" extra; saved into the note and used to look up the folder's
     * background, font style and display name.
     */
    long folderId;
    /**
     * Zero means a new note; saveNote sets it from note.noteId after the first store, so later
     * saves update the same record.
     */
    long noteId;
    /**
     * When above zero, saveNote uses it instead of the current time as noteDate for a newly
     * created note.
     */
    long createDate = 0;
    /**
     * Null for a new note until the first successful saveNote. saveNote then creates the note, or
     * adopts reminderNote, and later saves update this same object.
     */
    Note note;
    /** The note the reminder dialog edits: a new note takes its repeat and ringtone when saved. */
    Note reminderNote;
    /**
     * Copied into the note on every save. A value above zero on a note not yet stored makes
     * saveNote schedule the reminder again once the note has its id.
     */
    long remindTime;
    /**
     * Values above zero count as pinned, so the more menu then offers "unpin" with the unpin icon.
     */
    int pin;
    /**
     * Loaded from the note's isFavor and locked fields as 1/0 flags, and written back the same way
     * by saveNote; they also pick the labels of the more menu.
     */
    boolean isFavor, isLocked;
    /**
     * The default style for newly typed text. injectViews fills it with defaults, initData then
     * overrides it from the note or from the folder's stored font style, and saveNote writes its
     * font fields into the note.
     */
    NoteFontStyle noteStyle;
    /**
     * Filled in initData in orderNum order; the category popup lists names in this order, so the
     * index the popup reports matches this list.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    /**
     * A single player shared by all record blocks. The first tap on any play button creates it;
     * tapping a different record stops and resets it with the new source instead of creating
     * another player.
     */
    MediaPlayer mediaPlayer;
    /**
     * Compared by object identity with the tapped record, so a second tap on the same block pauses
     * or resumes instead of reloading the file.
     */
    TitledItem playingRecord;
    /**
     * One of three forms: a file path under AppDirs.getImageDir(), a "#" color string, or a path
     * inside the app's assets. setBackground and applyBackground check the forms in that order.
     */
    String background = defaultBackground;
    /**
     * Search text from the "keyword" extra; initData highlights its matches in the title when it
     * is non-empty.
     */
    private String keyword;
    /**
     * Runs AudioVisualizerTask every 1000 ms while a record plays; it is cancelled and replaced
     * whenever playback starts or switches to another record.
     */
    Timer visualizerTimer;
    /**
     * When this popup is showing, onKeyUp dismisses it and consumes the key, so back closes the
     * popup before anything else happens.
     */
    AudioRecordPopup openPopup;
    /**
     * For request code 1, onActivityResult reads the picture from this URI and ignores any URI in
     * the result intent.
     */
    Uri cameraUri;
    /**
     * Tells the checklist adapter to focus the last or newly added item once in edit mode; the
     * adapter clears it as soon as it schedules that focus, so later rebinds do not steal focus.
     */
    boolean hasNewItem = false;
    /**
     * Set on every saveNote call, including autosaves; onBackPressed then increments the stored
     * save counter once.
     */
    boolean isSaving = false;
    /**
     * The offset where the latest edit began, written by setupEditText's beforeTextChanged;
     * applyStyleSpans styles text from here to the cursor.
     */
    int lastCursorPos = 0;
    /**
     * Paths in the order images were added; the preview screen gets this whole list plus the
     * position of the tapped image.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set at the start of every edit and cleared only when typingStopRunnable runs; while it is
     * true, handler turns any message into 3.
     */
    boolean isTyping = false;
    /**
     * Drives the saving indicator: 1 shows it and autosaves, 2 changes the text to "saved", 3
     * hides it and puts the label back to "saving". Rewriting the message to 3 while isTyping is
     * true means a save step that is still queued when the user starts typing again only hides the
     * indicator instead of saving.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (isTyping) {
                msg.what = 3;
            }
            // Autosave passes true, so saveNote neither writes a derived title into the title
            // field nor shows the success toast.
            if (msg.what == 1) {
                binding.tvSaving.setVisibility(View.VISIBLE);
                saveNote(true);
            } else if (msg.what == 2) {
                binding.tvSaving.setText(R.string.has_saved);
                EventLogger.logEvent("NOTE_INPUT_SAVED");
            } else if (msg.what == 3) {
                binding.tvSaving.setVisibility(View.GONE);
                binding.tvSaving.setText(R.string.saving);
            }
        }
    };
    /**
     * Posted 2000 ms after the last non-empty edit. From that point: save at once, "saved" one
     * second later through savedRunnable, and the indicator hidden one more second later through
     * clearSavingRunnable. For example, typing that stops at t shows "saving" at t+2 s, "saved" at
     * t+3 s and nothing at t+4 s.
     */
    Runnable typingStopRunnable = new Runnable() {
        @Override
        public void run() {
            isTyping = false;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
            postSavedDelayed();
        }
    };
    /**
     * The middle step of the indicator cycle; it schedules the final hide step in turn.
     */
    Runnable savedRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
            postClearSavingDelayed();
        }
    };

    /**
     * Switches every block to its editable state: editors get multi-line text input, record delete
     * icons, the checklist add row, the document menu and image delete icons become visible, and
     * checklist adapters rebind so items pick up isEditMode.
     */
    private void enterEditMode() {
        isEditMode = true;
        binding.imgSave.setImageResource(R.mipmap.ic_ok);
        binding.includeToolbar.rootView.setVisibility(View.VISIBLE);
        binding.imgCloseTool.setVisibility(View.VISIBLE);
        binding.fabEdit.setVisibility(View.INVISIBLE);
        binding.etTitle.setInputType(InputType.TYPE_CLASS_TEXT);
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                // Every programmatic change to an editor's text or input type in this class is
                // wrapped in this stopMonitor/startMonitor pair.
                AREditText.stopMonitor();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setSingleLine(false);
                AREditText.startMonitor();
            } else if ("type_record".equals(view.getTag())) {
                view.findViewById(R.id.img_delete).setVisibility(View.VISIBLE);
            } else if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                // Rebinding matters because onBindViewHolder reads isEditMode for item gestures,
                // focusability and the remove icon.
                recyclerView.getAdapter().notifyDataSetChanged();
                // Edit mode is now on, so the "clear" row appears if the list has six or more
                // items.
                updateClearButton(recyclerView);
                view.findViewWithTag("view_new_insert").setVisibility(View.VISIBLE);
            } else if ("type_pdf".equals(view.getTag())) {
                ImageView imgMore = view.findViewById(R.id.img_more);
                imgMore.setVisibility(View.VISIBLE);
            } else if ("type_image".equals(view.getTag())) {
                ImageView imgMore = view.findViewById(R.id.img_delete);
                imgMore.setVisibility(View.VISIBLE);
            }
        }
        // Posted 50 ms later, so the focus request runs after the input-type changes above have
        // been processed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentEditText != null) {
                    currentEditText.requestFocus();
                }
            }
        }, 50);
        // Link spans only exist in read mode; exitEditMode adds them back through linkifyUrls, and
        // removing them here lets taps on link text move the cursor instead of opening the link.
        clearUrlSpans();
        // A static flag, so the drag callbacks of every checklist see the current mode without a
        // reference to this activity.
        UpcomingDragCallback.isEditMode = true;
    }

    /**
     * Called each time an editor gains focus. It sets needApplyStyle so the next typed text
     * receives noteStyle's spans. For "center" it clicks the center-align button, which may insert
     * a newline or a zero-width character into the focused editor.
     */
    void applyNoteStyle(NoteFontStyle style) {
        noteStyle = style;
        needApplyStyle = true;
        if ("center".equals(style.align)) {
            binding.imgAlignCenter.callOnClick();
        }
        applyTypeface();
    }

    /**
     * Reads the number currently shown in etFontSize and applies one point less or more to the
     * focused editor. Reducing never goes below 4: "5" becomes 4, and "4" computes 3, which is
     * raised back to 4. Adding has no upper bound.
     */
    private void bindSizeButtons() {
        binding.tvReduce.setOnClickListener(v -> {
            int size = Utility.getSafeInt32(binding.etFontSize.getText()) - 1;
            if (size < 4) {
                size = 4;
            }
            setFontSize(size);
        });

        binding.tvAdd.setOnClickListener(v -> {
            setFontSize(Utility.getSafeInt32(binding.etFontSize.getText()) + 1);
        });
    }

    /**
     * Called once from injectViews; it wires the top bar and bottom toolbar buttons. Most of these
     * handlers act on currentEditText or noteStyle, so they assume an editor has already been set
     * up.
     */
    private void bindToolbarButtons() {
        binding.imgSave.setOnClickListener(v -> {
            // Marks the exit as coming from this button, so onBackPressed skips the soft-key
            // event.
            backFromOkButton = true;
            EventLogger.logEvent("RETURN2HOME_FROM_OKBUTTON");
            if (isEditMode) {
                Utility.hiddenInput(mCtx, v);
                // saveNoteAndExit returns false only when the title is empty and the note has more
                // than one block; the activity then stays open so the user can enter a title. When
                // it returns true in the single-empty-block case, saveNote has already called
                // goHome.
                if (saveNoteAndExit()){
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        });

        // Works on whichever editor is current, then refreshes both undo and redo icons from that
        // editor's history.
        binding.imgUndo.setOnClickListener(v -> {
            currentEditText.undo();
            updateUndoRedo();

        });

        binding.imgRedo.setOnClickListener(v -> {
            currentEditText.redo();
            updateUndoRedo();

        });

        // The popup lists folder names in the order of folders, so the position
        // FolderSelectHandler receives indexes that same list.
        binding.llCategory.setOnClickListener(v -> {
            int size = folders.size();
            String[] nameArr = new String[size];
            for (int n = 0; n < size; n++) {
                nameArr[n] = folders.get(n).folderName;
            }
            new XPopup.Builder(mCtx)
                    .atView(binding.llCategory)
                    .offsetY(Utility.dip2px(mCtx, 6))
                    .hasShadowBg(false)
                    .asAttachList(nameArr, new int[]{}, new FolderSelectHandler(this), 0, R.layout.item_menu_popup_item)
                    .show();
        });
        // DialogLauncher shows the share choices; ShareOptionHandler receives the choice and can
        // use shareImage and takeScreenshot below.
        binding.imgShare.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_SHARE_CLICK");
            DialogLauncher.showShareDialog(mCtx, new ShareOptionHandler(this));
        });

        // Builds five entries whose labels for pin, favorite and lock depend on the current state;
        // MoreMenuHandler receives those three labels so it can tell which action the chosen text
        // stands for.
        binding.imgMore.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_MORE_CLICK");
            String favourText = getString(R.string.collection);
            int favorIcon = R.mipmap.ic_collection;
            if (isFavor) {
                favourText = getString(R.string.cancel_collection);
                favorIcon = R.mipmap.ic_cancel_favor;
            }

            String lockText = getString(R.string.lock);
            int lockIcon = R.mipmap.ic_lock;
            if (isLocked) {
                lockText = getString(R.string.cancel_lock);
                lockIcon = R.mipmap.ic_unlock;
            }

            String pinText = getString(R.string.pin);
            int pinIcon = R.mipmap.ic_menu_pin;
            if (pin > 0) {
                pinText = getString(R.string.unpin);
                pinIcon = R.mipmap.ic_menu_unpin;
            }

            String[] strs = new String[]{getString(R.string.add_to_home_screen), pinText, favourText, lockText,
                    getString(R.string.delete)};
            int[] ics = new int[]{R.mipmap.ic_add_to_desktop, pinIcon, favorIcon, lockIcon, R.mipmap.ic_delete_gray};

            new XPopup.Builder(mCtx)
                    .atView(v)
                    .hasShadowBg(false)
                    .asAttachList(strs, ics, new MoreMenuHandler(this, pinText, favourText, lockText), 0,
                            R.layout.item_menu_popup_item).show();
        });

        // bind editor buttons and operations here.
        binding.imgEditTime.setOnClickListener(v -> {
            // A new note has no Note yet, so a temporary one is built from binding.editor's text
            // with the current time as both dates. Storing it in reminderNote lets saveNote adopt
            // it, so the reminder settings and ringtone chosen in the dialog are kept.
            EventLogger.logEvent("NOTE_REMIND_CLICK");
            Note note2Edit = note;
            if (note2Edit == null) {
                note2Edit = new Note();
                note2Edit.noteContent = binding.editor.getText().toString();
                note2Edit.noteModifyDate = note2Edit.noteDate = new Date().getTime();
            }
            reminderNote = note2Edit;
            DialogLauncher.showReminderDialog(mCtx, note2Edit, new ReminderSelectHandler(this));
        });

        binding.imgEditTag.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_TAG_CLICK");
            // Opens the tag dialog with a fixed name string and mode 2; TagAddedHandler receives
            // the chosen tag and can add its chip through addTagView.
            DialogLauncher.showTagDialog(mCtx, 0L, "____tag_tag_add_note_^&%0001____!", 2,
                    new TagAddedHandler(this));
        });

        // For an unsaved note the info popup gets a temporary Note built from binding.editor and
        // the current time; this object is not stored anywhere.
        binding.imgEditInfo.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_INFO_CLICK");
            Note note = this.note;
            if (note == null) {
                note = new Note();
                note.noteContent = binding.editor.getText().toString();
                note.noteModifyDate = note.noteDate = new Date().getTime();
            }
            DialogLauncher.showNotePopup(mCtx, getWindow().getDecorView(), note);
        });

        // Slides the toolbar right from 1 dp to the screen width minus 70 dp, leaving a strip at
        // the left edge. For example, 1080 px at density 3 gives 1080 − 210 = 870 px.
        // ToolbarHideAnimListener runs when the animation ends.
        binding.imgCloseTool.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_EDIT_CLICK_CLOSEICON");
            int width = mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 70);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.includeToolbar.rootView,
                    "translationX", Utility.dip2px(mCtx, 1), width);
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new ToolbarHideAnimListener(this));
            objectAnimator.start();
        });

        // The reverse of the close animation, from the same end point back to 1 dp;
        // ToolbarShowAnimListener handles the end.
        binding.includeToolbar.imgExpand.setOnClickListener(v -> {
            EventLogger.logEvent("NOTE_EDIT_CLICK_UNFOLD");
            int width = mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 70);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.includeToolbar.rootView,
                    "translationX", width, Utility.dip2px(mCtx, 1));
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new ToolbarShowAnimListener(this));
            objectAnimator.start();
        });

        // Only acts when an editor already has focus in edit mode: focus is cleared from the
        // editor and title, then given back to the editor, and ShowKeyboardRunnable runs 100 ms
        // later.
        binding.mainContent.setOnClickListener(v -> {
            if (currentEditText != null && currentEditText.hasFocus() && isEditMode) {
                currentEditText.clearFocus();
                binding.etTitle.clearFocus();
                currentEditText.requestFocus();
                new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
            }
        });

        // Taps on the empty part of the block column behave like taps on the main content.
        binding.llContainer.setOnClickListener(v -> binding.mainContent.callOnClick());

        binding.fabEdit.setOnClickListener(v -> enterEditMode());

        // Fills noteStyle.folder with the current folder before the style popup opens;
        // FontChangeHandler receives the changes.
        binding.includeToolbar.imgFont.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_TEXT_CLICK");
            Utility.hiddenInput(mCtx, binding.editor);
            noteStyle.folder = NoteDatabase.getInstance().findFolderById(folderId);
            DialogLauncher.showTextStylePopup(mCtx, getWindow().getDecorView(), noteStyle, new FontChangeHandler(this));
        });

        binding.includeToolbar.imgEvent.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_TODO_CLICK");
            // The tutorial appears only while the preference still holds its default of true; the
            // flag is written false right after, so it shows on the first use only.
            if (SPUtils.getInstance().getBoolean(PrefKeys.firstInsertUpcomingKey, true)) {
                DialogLauncher.showTutorialDialog(mCtx);
            }
            SPUtils.getInstance().put(PrefKeys.firstInsertUpcomingKey, false);
            // Passing null starts a new list with one empty item, inserted at the cursor; if a
            // checklist item has focus, addUpcomingList appends to that list instead.
            addUpcomingList(null, true);
            EventLogger.logEvent("INCERTED_NOTE_TODO");
        });

        binding.includeToolbar.imgRecord.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_VOICE_CLICK");
            // Recording starts only after onRequestPermissionRecord grants access;
            // VoiceInsertHandler receives the result.
            onRequestPermissionRecord(new VoiceInsertHandler(this));
        });

        binding.includeToolbar.imgDoodle.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_DRAW_CLICK");
            DoodleActivity.launch(mCtx);
        });

        binding.includeToolbar.imgImage.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_IMAGE_CLICK");
            Utility.hiddenInput(mCtx, binding.editor);
            // Storage permission is asked for first; ImagePickPermissionHandler then starts
            // picking.
            onRequestPermissionStore(new ImagePickPermissionHandler(this));
        });

        binding.includeToolbar.imgFace.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_EMOJI_CLICK");
            Utility.hiddenInput(mCtx, v);
            DialogLauncher.showFacePopup(mCtx, getWindow().getDecorView(),
                    getSupportFragmentManager(), new EmojiInsertHandler(this));
        });

        binding.includeToolbar.imgPalette.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_BACK_CLICK");
            // BackgroundPickHandler receives the chosen background.
            DialogLauncher.showBackgroundPicker(mCtx, getSupportFragmentManager(), new BackgroundPickHandler(this));
        });

        binding.includeToolbar.imgPdf.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_PDF_CLICK");
            Utility.hiddenInput(mCtx, v);
            // PdfMenuHandler receives the chosen file type.
            DialogLauncher.showFileTypePicker(mCtx, getWindow().getDecorView(), new PdfMenuHandler(this));
        });

        // Numbered lists come from the ARE_ToolItem_ListNumber item that createToolbar adds to the
        // editor's toolbar with a hidden view. Clicking that hidden view runs the library's list
        // logic on the current editor. The error toast shows only when the selection offsets are
        // negative.
        binding.includeToolbar.imgOrder.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_NUM_CLICK");
            if (currentEditText.getSelectionEnd() >= 0 && currentEditText.getSelectionStart() >= 0) {
                if (currentEditText.getToolbar() != null) {
                    for (IARE_ToolItem item : currentEditText.getToolbar().getToolItems()) {
                        if (item instanceof ARE_ToolItem_ListNumber) {
                            item.getView(mCtx).callOnClick();
                            break;
                        }
                    }
                }
                EventLogger.logEvent("INCERTED_NOTE_NUM");
            } else {
                Utility.toastMakeError(mCtx, getString(R.string.plase_choose_pos));
            }
        });

        // The same pattern as the numbered list, using the hidden ARE_ToolItem_ListBullet view
        // instead.
        binding.includeToolbar.imgUnOrder.setOnClickListener(v -> {
            EventLogger.logEvent("NOTEEDIT_DOT_CLICK");
            if (currentEditText.getSelectionEnd() >= 0 && currentEditText.getSelectionStart() >= 0) {
                if (currentEditText.getToolbar() != null) {
                    for (IARE_ToolItem item : currentEditText.getToolbar().getToolItems()) {
                        if (item instanceof ARE_ToolItem_ListBullet) {
                            item.getView(mCtx).callOnClick();
                            break;
                        }
                    }
                }
                EventLogger.logEvent("INCERTED_NOTE_DOT");
            } else {
                Utility.toastMakeError(mCtx,getString(R.string.plase_choose_pos));
            }
        });
    }

    /**
     * Runs on every focus gain, so the format buttons always act on the editor that got focus
     * last. Each toggle works from its selected state: when it is on, the style is removed from
     * the selection; when it is off, the style is applied to the selection.
     */
    private void bindStyleButtons(AREditText editText) {
        binding.imgBold.setOnClickListener(v -> {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (binding.imgBold.isSelected()) {
                // Each bold span overlapping the selection is split so only the parts outside the
                // selection stay bold. For example, bold over 0..10 with a selection of 3..6
                // leaves new bold spans 0..3 and 6..10, and the original span is removed.
                StyleSpan[] spans = editText.getText().getSpans(start, end, StyleSpan.class);
                for (StyleSpan span : spans) {
                    if (span.getStyle() == Typeface.BOLD) {
                        int spanStart = editText.getText().getSpanStart(span);
                        int spanEnd = editText.getText().getSpanEnd(span);
                        if (start > spanStart) {
                            StyleSpan span1 = new StyleSpan(Typeface.BOLD);
                            editText.getText().setSpan(span1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }

                        if (spanEnd > end) {
                            StyleSpan span1 = new StyleSpan(Typeface.BOLD);
                            editText.getText().setSpan(span1, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }

                        editText.getText().removeSpan(span);
                    }
                }
            } else {
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                editText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The button flips its state even when no span was found or changed, so its look
            // follows the user's clicks rather than the text.
            binding.imgBold.setSelected(!binding.imgBold.isSelected());
        });

        binding.imgItalic.setOnClickListener(v -> {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (binding.imgItalic.isSelected()) {
                // The same split-and-remove as bold, limited to italic StyleSpans; bold spans in
                // the same range are left alone.
                StyleSpan[] spans = editText.getText().getSpans(start, end, StyleSpan.class);
                for (StyleSpan span : spans) {
                    if (span.getStyle() == Typeface.ITALIC) {
                        int spanStart = editText.getText().getSpanStart(span);
                        int spanEnd = editText.getText().getSpanEnd(span);
                        if (start > spanStart) {
                            StyleSpan span1 = new StyleSpan(Typeface.ITALIC);
                            editText.getText().setSpan(span1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (spanEnd > end) {
                            StyleSpan span1 = new StyleSpan(Typeface.ITALIC);
                            editText.getText().setSpan(span1, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        editText.getText().removeSpan(span);
                    }
                }
            } else {
                StyleSpan span = new StyleSpan(Typeface.ITALIC);
                editText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.imgItalic.setSelected(!binding.imgItalic.isSelected());
        });

        binding.imgUnderline.setOnClickListener(v -> {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (binding.imgUnderline.isSelected()) {
                // Unlike bold and italic, only the first underline span found in the selection is
                // split and removed; any others stay in place.
                UnderlineSpan[] spans = editText.getText().getSpans(start, end, UnderlineSpan.class);
                if (spans.length > 0) {
                    int spanStart = editText.getText().getSpanStart(spans[0]);
                    int spanEnd = editText.getText().getSpanEnd(spans[0]);

                    if (start > spanStart) {
                        UnderlineSpan span1 = new UnderlineSpan();
                        editText.getText().setSpan(span1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (spanEnd > end) {
                        UnderlineSpan span1 = new UnderlineSpan();
                        editText.getText().setSpan(span1, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    editText.getText().removeSpan(spans[0]);
                }
            } else {
                UnderlineSpan span = new UnderlineSpan();
                editText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.imgUnderline.setSelected(!binding.imgUnderline.isSelected());
        });

        binding.imgThrough.setOnClickListener(v -> {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (binding.imgThrough.isSelected()) {
                // Strikethrough follows the underline pattern, also handling only the first span
                // found.
                StrikethroughSpan[] spans = editText.getText().getSpans(start, end, StrikethroughSpan.class);
                if (spans.length > 0) {
                    int spanStart = editText.getText().getSpanStart(spans[0]);
                    int spanEnd = editText.getText().getSpanEnd(spans[0]);

                    if (start > spanStart) {
                        StrikethroughSpan span1 = new StrikethroughSpan();
                        editText.getText().setSpan(span1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (spanEnd > end) {
                        StrikethroughSpan span1 = new StrikethroughSpan();
                        editText.getText().setSpan(span1, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    editText.getText().removeSpan(spans[0]);
                }
            } else {
                StrikethroughSpan span = new StrikethroughSpan();
                editText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.imgThrough.setSelected(!binding.imgThrough.isSelected());
        });

        // toggles between center and left alignment
        binding.imgAlign.setOnClickListener(v -> {
            // Only the last AlignmentSpan returned for the selection is checked. If it centers,
            // the text goes back to left; anything else, including no span, becomes centered.
            boolean isCenter = false;
            AlignmentSpan[] spans = currentEditText.getText().getSpans(currentEditText.getSelectionStart(), currentEditText.getSelectionEnd(), AlignmentSpan.class);
            if (spans != null && spans.length > 0) {
                isCenter = spans[spans.length - 1].getAlignment() == Layout.Alignment.ALIGN_CENTER;
            }
            if (isCenter) {
                binding.imgAlignLeft.callOnClick();
            } else {
                binding.imgAlignCenter.callOnClick();
            }
        });

        // Left alignment starts at the beginning of the layout line holding the selection start,
        // so the whole first line is covered. The new span is added on top of any existing ones,
        // and the toggle above looks only at the last span.
        binding.imgAlignLeft.setOnClickListener(v -> {
            binding.llAlignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            int lineIndex = layout.getLineForOffset(editText.getSelectionStart());
            int lineStart = layout.getLineStart(lineIndex);
            int selectionStart = lineStart;
            int selectionEnd = editText.getSelectionEnd();

            AlignmentSpan.Standard span = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
            editText.getText().setSpan(span, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });

        // Alignment spans act on whole paragraphs. When the cursor's layout line begins in the
        // middle of a paragraph, as after a soft wrap, a newline is inserted so that line starts
        // its own paragraph.
        binding.imgAlignCenter.setOnClickListener(v -> {
            binding.llAlignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            int lineIndex = layout.getLineForOffset(editText.getSelectionStart());
            int lineStart = layout.getLineStart(lineIndex);
            if (lineStart > 0) {
                if (editText.getText().charAt(lineStart - 1) != '\n') {
                    editText.getText().insert(lineStart, "\n");
                }
            }
            int selectionStart = lineStart;
            int selectionEnd = editText.getSelectionEnd();
            // An empty selection would give a zero-length span, so a zero-width space is inserted
            // to give it one character. For example, a cursor at offset 0 in an empty editor
            // yields a center span over 0..1.
            if (selectionEnd == selectionStart) {
                currentEditText.getText().insert(selectionStart, "\u200B");
                selectionEnd += 1;
            }

            if (selectionEnd >= selectionStart) {
                AlignmentSpan.Standard span = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                editText.getText().setSpan(span, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });

        // The same as left alignment, but with ALIGN_OPPOSITE, which puts the text at the right
        // edge in left-to-right text.
        binding.imgAlignRight.setOnClickListener(v -> {
            binding.llAlignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            int lineIndex = layout.getLineForOffset(editText.getSelectionStart());
            int lineStart = layout.getLineStart(lineIndex);
            int selectionStart = lineStart;
            int selectionEnd = editText.getSelectionEnd();

            AlignmentSpan.Standard span = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
            editText.getText().setSpan(span, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });

        binding.imgForegroundColor.setOnClickListener(v -> {
            // Mode 1 picks the text color; ForegroundColorApplier writes it to the editor captured
            // here.
            DialogLauncher.showColorPickerDialog(mCtx, 1, new ForegroundColorApplier(this, editText));
        });

        binding.imgBackgroundColor.setOnClickListener(v -> {
            // Mode 2 picks the highlight color for the same editor.
            DialogLauncher.showColorPickerDialog(mCtx, 2, new BackgroundColorApplier(this, editText));
        });
    }

    /**
     * Appends an empty editor at the end of the column through the styled path, with empty content
     * and style.
     */
    private void addEditor(boolean hasFocus, boolean isFirst) {
        addEditorWithStyle(hasFocus, isFirst, -1, "", "");
    }

    /**
     * Used by splitEditor for the tail text. setText keeps any spans the CharSequence carries.
     * Because setupEditText makes the new editor current, setHint and setText below apply to it.
     */
    private void addEditorAt(boolean hasFocus, boolean isFirst, int index, CharSequence content) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        setupEditText(view.findViewById(R.id.arEditText));

        if (index == -1) {
            binding.llContainer.addView(view);
        } else {
            binding.llContainer.addView(view, index);
        }
        // Focus is requested 50 ms later, after the view has been added to the column.
        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentEditText.requestFocus();
                }
            }, 50);
        }

        // Only the first editor of a new note keeps its hint text.
        if (!isFirst) {
            currentEditText.setHint("");
        }
        currentEditText.setText(content);
    }

    /**
     * Appends the path to imagePaths and builds an image block. When inserting at the cursor and
     * the last block is not an editor, an empty editor is added first; that editor becomes
     * current, so the split below places the image after it.
     */
    private void addImage(String imagePath, boolean canInsertAnywhere) {
        imagePaths.add(imagePath);
        if (canInsertAnywhere) {
            int childCount = binding.llContainer.getChildCount();
            View lastChild = binding.llContainer.getChildAt(childCount - 1);
            String tag = Utility.getSafeString(lastChild.getTag());
            if (!"type_edittext".equals(tag)) {
                addEditor(false, false);
            }
        }
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_image, null);
        view.setTag("type_image");
        view.findViewById(R.id.view_model).setTag(imagePath);
        ImageView imgDelete = view.findViewById(R.id.img_delete);
        ImageView imgCover = view.findViewById(R.id.img_cover);
        imgCover.setTag(imagePath);
        // Only the two known size values load anything: the half setting limits the image to half
        // the screen width (540 px on a 1080 px screen), the full setting to the full width. Any
        // other value leaves the cover empty.
        int sortMode = UserPrefs.getImageSize();

        if (sortMode == PrefKeys.imageSizeHalf) {
            Glide.with(mCtx)
                    .load(imagePath)
                    .override((int) (mCtx.getResources().getDisplayMetrics().widthPixels * 0.5f)).listener(new RequestListener<Drawable> () {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Repositions the delete icon once the real image size is known.
                            adjustImageMargin(imgCover, imgDelete, resource);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide continue its normal handling of the
                            // failed request.
                            return false;
                        }
                    }).into(imgCover);
        } else if (sortMode == PrefKeys.imageSizeFull) {
            Glide.with(mCtx)
                    .load(imagePath)
                    .override(mCtx.getResources().getDisplayMetrics().widthPixels).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            adjustImageMargin(imgCover, imgDelete, resource);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imgCover);
        }

        // The icon keeps a reference to its whole block, so the delete handler can remove the
        // right view even after other blocks have moved.
        imgDelete.setTag(view);
        imgDelete.setVisibility(View.VISIBLE);
        imgDelete.setOnClickListener(v -> {
            View removingView = (View) v.getTag();
            // The removal runs only after the user confirms in removeImage's dialog;
            // NoteMergeEditTextListener receives the block being removed.
            removeImage(new NoteMergeEditTextListener(this, removingView));
        });

        // Passes every image in the note to the preview as one comma-joined string with a trailing
        // comma, plus the position of the tapped one. For example, paths a and b give "a,b," and
        // tapping b opens index 1.
        imgCover.setOnClickListener(v -> {
            MediaHistory history = new MediaHistory();
            history.media_type = MediaHistory.MEDIA_TYPE_IMAGE;
            history.local_file_path = "";
            for (int i = 0; i < imagePaths.size(); i++) {
                history.local_file_path += imagePaths.get(i) + ",";
            }

            int index = imagePaths.indexOf(Utility.getSafeString(v.getTag()));
            MultiplyPreviewActivity.start(mCtx, history, index);
        });

        if (canInsertAnywhere) {
            splitEditor(new OnPositionCallback() {
                @Override
                public void onInsertAt(int position) {
                    binding.llContainer.addView(view, position);
                }
            });
        } else {
            binding.llContainer.addView(view);
        }
    }

    /**
     * Receives the child index in llContainer where splitEditor wants the new block.
     */
    public interface OnPositionCallback {
        void onInsertAt(int position);
    }

    /**
     * Imports content that another app shared into this screen. Runs on every onResume, so the
     * extras are removed at the end to keep the same content from being imported again. Shared
     * text replaces the current editor's text.
     */
    private void handleIntentExtras() {
        Uri firstUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        List list = (List) getIntent().getSerializableExtra(Intent.EXTRA_STREAM);

        // A single shared file arrives as one Uri and is imported on its own.
        if (null != firstUri) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(firstUri);
            importFiles(uris);
        }

        if (!Utility.isNullOrEmpty(text)) {
            currentEditText.setText(text);
        }

        if (list != null) {
            importFiles(list);
        }

        getIntent().removeExtra(Intent.EXTRA_STREAM);
        getIntent().removeExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Builds a document block. The icon is picked from the file extension; PDFs and other types
     * keep the layout's default icon. The shown size is lower-cased.
     */
    private void addPdf(String filePath, boolean canInsertAnywhere) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_pdf, null);
        view.setTag("type_pdf");
        ImageView imgCover = view.findViewById(R.id.img_cover);

        if (filePath.endsWith("doc") || filePath.endsWith("docx")) {
            imgCover.setImageResource(R.mipmap.ic_item_word);
        } else if (filePath.endsWith("xls") || filePath.endsWith("xlsx")) {
            imgCover.setImageResource(R.mipmap.ic_item_excel);
        } else if (filePath.endsWith("ppt") || filePath.endsWith("pptx")) {
            imgCover.setImageResource(R.mipmap.ic_item_ppt);
        }

        String fileName = Utility.getLastFileName(filePath, false);

        TextView tvPdfName = view.findViewById(R.id.tv_pdf_name);
        tvPdfName.setText(fileName);

        TextView tvSize = view.findViewById(R.id.tv_size);
        tvSize.setText(FileUtils.getSize(filePath, 0).toLowerCase(Locale.ROOT));

        ImageView imgMore = view.findViewById(R.id.img_more);
        imgMore.setTag(filePath);
        // The path is stored on both the menu icon and the container, so their click handlers read
        // it from the tapped view.
        imgMore.setOnClickListener(v -> showPdfMenu(v));

        View llContainer = view.findViewById(R.id.ll_container);
        llContainer.setTag(filePath);
        llContainer.setOnClickListener(v -> openPdf(Utility.getSafeString(v.getTag())));

        if (canInsertAnywhere) {
            splitEditor(new OnPositionCallback() {
                @Override
                public void onInsertAt(int position) {
                    binding.llContainer.addView(view, position);
                }
            });
        } else {
            binding.llContainer.addView(view);
        }
    }

    /**
     * Rebuilds the blocks in array order from the JSON that serializeContent writes, appending
     * each one to the end of the column. Unknown types are skipped. A JSON error stops the loop,
     * and blocks added before the error stay.
     */
    private void loadContent(String content) {
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObject = jsonArray.optJSONObject(n);
                String type = jsonObject.optString("type");
                if ("type_edittext".equals(type)) {
                    addEditorWithStyle(false, false, -1,
                            jsonObject.optString("content"),
                            jsonObject.optString("style"));
                } else if ("type_upcoming".equals(type)) {
                    ArrayList<ItemState> items = GsonUtils.fromJson(jsonObject.optJSONArray("content").toString(), new TypeToken<ArrayList<ItemState>>() {
                    }.getType());
                    // Loaded items are marked as not new, so their remove icons start hidden and
                    // no item is treated as just added.
                    for (ItemState it : items) {
                        it.isNew = false;
                    }
                    addUpcomingList(items, false);
                } else if ("type_record".equals(type)) {
                    TitledItem record = GsonUtils.fromJson(jsonObject.optJSONObject("content").toString(), TitledItem.class);
                    addRecord(record, -1, false);
                } else if ("type_image".equals(type)) {
                    String file = jsonObject.optString("content");
                    addImage(file, false);
                } else if ("type_pdf".equals(type)) {
                    String file = jsonObject.optString("content");
                    addPdf(file, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like addEditorAt, but the content is a stored text plus a style string that
     * AREditText.loadContent turns back into formatting, using the current image-size preference.
     */
    private void addEditorWithStyle(boolean hasFocus, boolean isFirst, int position, String content, String style) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        setupEditText(view.findViewById(R.id.arEditText));

        if (position == -1) {
            binding.llContainer.addView(view);
        } else {
            binding.llContainer.addView(view, position);
        }
        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentEditText.requestFocus();
                }
            }, 50);
        }

        if (!isFirst) {
            currentEditText.setHint("");
        }
        currentEditText.loadContent(content, style, UserPrefs.getImageSize(), false);
    }

    /**
     * Syncs the four format toggles and the size field with the spans at the selection start.
     * Spans that only touch that offset also count, and the size falls back to 18 when no size
     * span is found.
     */
    private void updateStyleButtons(AREditText editText) {
        binding.imgBold.setSelected(false);
        binding.imgItalic.setSelected(false);
        binding.imgUnderline.setSelected(false);
        binding.imgThrough.setSelected(false);
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        StyleSpan[] spans = editText.getText().getSpans(start, start, StyleSpan.class);
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD) {
                binding.imgBold.setSelected(true);
            } else if (span.getStyle() == Typeface.ITALIC) {
                binding.imgItalic.setSelected(true);
            }
        }
        UnderlineSpan[] spans1 = editText.getText().getSpans(start, start, UnderlineSpan.class);
        if (spans1.length > 0) {
            binding.imgUnderline.setSelected(true);
        }

        StrikethroughSpan[] spans2 = editText.getText().getSpans(start, start, StrikethroughSpan.class);
        if (spans2.length > 0) {
            binding.imgThrough.setSelected(true);
        }
        // Only the first size span is read; when several overlap, the field shows whichever
        // getSpans returns first.
        int fontSize = 18;
        AbsoluteSizeSpan[] spans3 = editText.getText().getSpans(start, start, AbsoluteSizeSpan.class);
        if (spans3.length > 0) {
            fontSize = spans3[0].getSize();
        }

        binding.etFontSize.setText(fontSize + "");
    }

    /**
     * Builds an audio block. The view_model child keeps the TitledItem itself so serializeContent
     * can save it, and record.title is the path given to MediaPlayer.
     */
    final void addRecord(TitledItem record, int position, boolean canInsertAnywhere) {
        // record.title holds the audio file path.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_record, null);
        view.setTag("type_record");

        view.findViewById(R.id.view_model).setTag(record);
        FixedViualizeView fixedViualizeView = view.findViewById(R.id.fixed_viualize);
        fixedViualizeView.initBars();
        ImageView imgPlay = view.findViewById(R.id.img_play);

        imgPlay.setOnClickListener(v -> {
            // First playback in this screen: a new timer and a new player. If the file cannot be
            // prepared, the exception is caught, isPlaying stays false, and the icon below stays
            // on play.
            if (mediaPlayer == null) {
                if (visualizerTimer != null) {
                    visualizerTimer.cancel();
                    visualizerTimer = null;
                }
                visualizerTimer = new Timer();
                visualizerTimer.schedule(new AudioVisualizerTask(this, v), 0, 1000);

                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(record.title);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    // do nothing
                }
                mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, fixedViualizeView, imgPlay));
            } else {
                // Same record tapped again: pause or resume without reloading.
                if (playingRecord == record) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                } else {
                    // Another record: all play icons are reset, the shared player is stopped and
                    // reset, and it reloads with the new file; the visualizer timer is replaced
                    // for the new button.
                    resetPlayButtons();
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(record.title);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, fixedViualizeView, imgPlay));
                    visualizerTimer.cancel();
                    visualizerTimer = new Timer();
                    visualizerTimer.schedule(new AudioVisualizerTask(this, v), 0, 1000);
                }
            }
            // The icon shows the state after this tap, and playingRecord moves to this record even
            // if playback failed.
            if (mediaPlayer.isPlaying()) {
                imgPlay.setImageResource(R.mipmap.ic_pause);
            } else {
                imgPlay.setImageResource(R.mipmap.ic_play);
            }
            playingRecord = record;
        });

        TextView tvDuration = view.findViewById(R.id.tv_duration);
        // The duration is measured right away by preparing a separate player; a file that cannot
        // be read shows 0.
        tvDuration.setText(Utility.timeParse(getAudioDuration(record.title)));

        ImageView imgDelete = view.findViewById(R.id.img_delete);
        imgDelete.setTag(view);
        // The delete icon's tag is its block, and NoteDeleteViewListener receives the icon after
        // the user confirms.
        imgDelete.setOnClickListener(v -> {
            new AlertDialog.Builder(mCtx).setMessage(R.string.confirm_delete)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new NoteDeleteViewListener(this, v))
                    .show();
        });

        // Record blocks added in read mode start with the delete icon hidden, matching what
        // exitEditMode does.
        if (!isEditMode) {
            imgDelete.setVisibility(View.INVISIBLE);
        }

        if (canInsertAnywhere) {
            splitEditor(new OnPositionCallback() {
                @Override
                public void onInsertAt(int position) {
                    binding.llContainer.addView(view, position);
                }
            });
        } else {
            binding.llContainer.addView(view);
        }
    }

    /**
     * Reverses enterEditMode for every block, makes the title read-only, and clears hasNewItem so
     * no checklist item grabs focus.
     */
    private void exitEditMode() {
        Utility.hiddenInput(mCtx, binding.etTitle);
        isEditMode = false;
        binding.imgSave.setImageResource(R.mipmap.ic_back);
        binding.includeToolbar.rootView.setVisibility(View.GONE);
        binding.imgCloseTool.setVisibility(View.GONE);
        binding.fabEdit.setVisibility(View.VISIBLE);
        binding.etTitle.setInputType(InputType.TYPE_NULL);
        hasNewItem = false;
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setSingleLine(false);
            } else if ("type_record".equals(view.getTag())) {
                view.findViewById(R.id.img_delete).setVisibility(View.INVISIBLE);
            } else if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
                updateClearButton(recyclerView);
                view.findViewWithTag("view_new_insert").setVisibility(View.GONE);
            } else if ("type_pdf".equals(view.getTag())) {
                ImageView imgMore = view.findViewById(R.id.img_more);
                imgMore.setVisibility(View.INVISIBLE);
            } else if ("type_image".equals(view.getTag())) {
                ImageView imgMore = view.findViewById(R.id.img_delete);
                imgMore.setVisibility(View.GONE);
            }
        }

        // Clears every editor's undo history after the mode switch, so undo in the next edit
        // session cannot step back into earlier sessions; the icons are then refreshed to
        // disabled.
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.clearHistory();
            }
        }
        updateUndoRedo();
        // URLs become clickable link spans only in read mode.
        linkifyUrls();
        UpcomingDragCallback.isEditMode = false;
    }

    /**
     * Adds a tag chip. The Tag object is kept as the view's tag because saveNote builds tagIds
     * from these views. New tags go first; loaded tags keep their stored order.
     */
    final void addTagView(Tag tag, boolean canInsert) {
        binding.llTagContainer.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_note_tag, null);
        view.setTag(tag);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(tag.tagName);
        View llContainer = view.findViewById(R.id.ll_tag_container);
        llContainer.setTag(tag);
        // Tapping a chip asks for confirmation; NoteTagRemoveListener receives the chip view and
        // its tag.
        llContainer.setOnClickListener(v -> {
            Tag shownTag = (Tag) v.getTag();
            new AlertDialog.Builder(mCtx).setMessage(R.string.confirm_delete_tag)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new NoteTagRemoveListener(this, view, shownTag))
                    .show();
        });
        if (canInsert) {
            binding.llTagContainer.addView(view, 0);
        } else {
            binding.llTagContainer.addView(view);
        }
    }

    /**
     * The clear row is a sibling inside the same checklist container, found through the
     * RecyclerView's parent. It shows only in edit mode with six or more items.
     */
    private void updateClearButton(View listView) {
        RecyclerView recyclerView = (RecyclerView) listView;
        if (recyclerView == null) {
            return;
        }
        UpcomingAdapter adapter = (UpcomingAdapter) recyclerView.getAdapter();
        View parentView = (View) recyclerView.getParent();
        View llClearUpcoming = parentView.findViewById(R.id.ll_clear_upcoming);
        if (adapter.getItems().size() >= 6 && isEditMode) {
            llClearUpcoming.setVisibility(View.VISIBLE);
        } else {
            llClearUpcoming.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts a checklist block, or adds a row to an existing one. If the focused view is a
     * checklist item, its ownerList points to that list's RecyclerView, and a new item is appended
     * there instead of creating a new list.
     */
    private void addUpcomingList(ArrayList<ItemState> items, boolean canInsertAnywhere) {
        // a checklist item has focus: append a new item to its list instead of creating a list
        View focusView = getCurrentFocus();
        if (focusView instanceof AREditText) {
            AREditText focusEdit = (AREditText) focusView;
            View focusList = focusEdit.ownerList;
            if (focusList != null) {
                ((UpcomingAdapter) ((RecyclerView) focusList).getAdapter()).appendItem();
                updateClearButton(focusEdit.ownerList);
                return;
            }
        }
        // The title stays non-editable for the 500 ms until the delayed task at the end of this
        // method restores text input.
        hasNewItem = true;
        binding.etTitle.setInputType(InputType.TYPE_NULL);
        LinearLayout container = new LinearLayout(mCtx);
        container.setTag("type_upcoming");
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(mCtx);
        recyclerView.setTag("recycleView");
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new ScrollLinearLayoutManager(mCtx));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ArrayList<ItemState> list = new ArrayList<>();
        // Loaded items are copied into a new list; a new checklist starts with one empty item.
        // This list object is shared by the adapter, the add row and the drag callback, so changes
        // made by any of them are seen by the others.
        if (items != null) {
            list.addAll(items);
        } else {
            list.add(new ItemState());
        }
        UpcomingAdapter adapter = new UpcomingAdapter(mCtx, container, list);
        adapter.recyclerView = recyclerView;
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView);

        View insertView = LayoutInflater.from(mCtx).inflate(R.layout.item_add_upcoming, null);
        insertView.setTag("view_new_insert");
        // The add row copies the last item's indent level so the new row keeps the current
        // indentation, then scrolls to it 100 ms later through ChecklistScrollRunnable.
        insertView.findViewById(R.id.ll_add).setOnClickListener(v -> {
            hasNewItem = true;
            ItemState item = new ItemState();
            item.isNew = true;
            if (list.size() > 0) {
                item.level = list.get(list.size() - 1).level;
            }
            list.add(item);
            adapter.notifyItemInserted(list.size() - 1);
            updateClearButton(recyclerView);
            recyclerView.postDelayed(new ChecklistScrollRunnable(this, recyclerView, list), 100);
        });
        container.addView(insertView);

        View clearView = LayoutInflater.from(mCtx).inflate(R.layout.item_clear_upcoming, null);
        clearView.setTag(recyclerView);
        LinearLayout llClearUpcoming = clearView.findViewById(R.id.ll_clear_upcoming);
        // Unchecks every item and clears their new marks, then rebinds them all.
        llClearUpcoming.setOnClickListener(v -> {
            for (ItemState item : adapter.getItems()) {
                item.isChecked = false;
                item.isNew = false;
            }
            adapter.notifyDataSetChanged();
        });
        llClearUpcoming.setVisibility(View.GONE);
        container.addView(clearView);

        if (!isEditMode) {
            insertView.setVisibility(View.GONE);
        }
        // Dragging is handled by UpcomingDragCallback, which works on the same list and adapter
        // and checks its static isEditMode flag.
        new ItemTouchHelper(new UpcomingDragCallback(this, list, adapter)).attachToRecyclerView(recyclerView);

        if (canInsertAnywhere) {
            splitEditor(new OnPositionCallback() {
                @Override
                public void onInsertAt(int position) {
                    binding.llContainer.addView(container, position);
                }
            });
            // drop an empty first editor when the list becomes the second child
            if (binding.llContainer.indexOfChild(container) == 1) {
                View firstChild = binding.llContainer.getChildAt(0);
                AREditText firstEdit = firstChild.findViewById(R.id.arEditText);
                if (Utility.isNullOrEmpty(firstEdit.getText().toString())) {
                    binding.llContainer.removeView(firstChild);
                }
            }
        } else {
            binding.llContainer.addView(container);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etTitle.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }, 500);
    }

    /**
     * Writes each edit back into its ItemState, so serializeContent and getFirstText see the text
     * without reading the views.
     */
    class UpcomingItemWatcher implements TextWatcher {
        public ItemState item;

        public UpcomingItemWatcher(ItemState item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            item.text = s.toString();
        }
    }

    /**
     * Binds ItemState rows of one checklist. Holders are not recycled, so each row keeps the
     * listeners set at bind time. Positions stored in view tags are refreshed by the payload bind
     * after inserts.
     */
    class UpcomingAdapter extends RecyclerView.Adapter<UpcomingViewHolder> {
        View container;
        public View recyclerView;
        Context context;
        ArrayList<ItemState> items;

        public UpcomingAdapter(Context context, View container, ArrayList<ItemState> items) {
            this.context = context;
            this.container = container;
            this.items = items;
        }

        public ArrayList<ItemState> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is a row with an add button; type 0 is an item with checkbox, text and
            // remove icon.
            if (items.get(position).isAddButton) {
                return 1;
            }
            return 0;
        }

        public void appendItem() {
            insertItemAt(items.size());
        }

        /**
         * Clears all new marks, then inserts a new item at position with the level of the item
         * before it, so the new row matches its neighbor's indentation. The range refresh
         * afterwards updates the stored position tags. For example, with A, B, C, inserting at 1
         * copies A's level, and rows 0 to 3 are rebound.
         */
        private void insertItemAt(int position) {
            if (items != null) {
                hasNewItem = true;
                for (ItemState state : items) {
                    state.isNew = false;
                }

                ItemState item = new ItemState();
                item.isNew = true;
                if (items.size() > 0) {
                    item.level = items.get(position - 1).level;
                }
                items.add(position, item);
                notifyItemInserted(position);
                notifyItemRangeChanged(0, items.size(), "payload");
            }
        }

        @NonNull
        @Override
        public UpcomingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_upcoming, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                UpcomingViewHolder holder = new UpcomingViewHolder(view);
                // Keeping holders out of the recycler means a holder is never reused for another
                // item, so text watchers and listeners from an earlier bind do not end up on the
                // wrong item.
                holder.setIsRecyclable(false);
                return holder;
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_add_upcoming, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                UpcomingViewHolder holder = new UpcomingViewHolder(view);
                holder.setIsRecyclable(false);
                return holder;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull UpcomingViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The default payload bind calls the full bind below; the tag is then set again to the
            // current position.
            super.onBindViewHolder(holder, position, payloads);
            holder.contentEdit.setTag(position);
        }

        @Override
        public void onBindViewHolder(UpcomingViewHolder holder, int position) {
            ItemState item = items.get(position);
            if (item.isAddButton) {
                holder.addButton.setOnClickListener(v -> {
                    for (ItemState state : items) {
                        state.isNew = false;
                    }
                    hasNewItem = true;
                    ItemState newItem = new ItemState();
                    newItem.isNew = true;
                    items.add(newItem);
                    notifyItemInserted(items.size() - 1);
                });
            } else {
                // Swipe gestures on a row are enabled only in edit mode.
                holder.itemContainer.setIsEnableGesture(isEditMode);
                holder.itemContainer.setItem(item);
                holder.contentEdit.ownerList = recyclerView;
                holder.contentEdit.setTag(position);
                // The stopMonitor/startMonitor pair wraps this programmatic setText, as elsewhere
                // in this class.
                AREditText.stopMonitor();
                holder.contentEdit.setText(item.text);
                AREditText.startMonitor();
                // The remove icon starts visible only for the newly added item; afterwards it
                // follows focus.
                holder.removeIcon.setVisibility(item.isNew ? View.VISIBLE : View.INVISIBLE);
                holder.contentEdit.setHorizontallyScrolling(false);
                holder.contentEdit.setMaxLines(Integer.MAX_VALUE);
                holder.contentEdit.addTextChangedListener(new UpcomingItemWatcher(item));

                holder.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        holder.removeIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                holder.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard's next action inserts an empty item directly below this
                        // one, using the position stored in the tag.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            int index = Utility.getSafeInt32(v.getTag());
                            insertItemAt(index + 1);
                            return true;
                        }
                        return false;
                    }
                });

                holder.contentEdit.setOnClickListener(v -> {
                });

                // apply the checkbox style to the item text.
                IARE_Style checkspan = new ARE_Style_Strikethrough(holder.contentEdit, null, null);
                checkspan.setChecked(item.isChecked);
                checkspan.applyStyle(holder.contentEdit.getEditableText(), 0, holder.contentEdit.getText().length());
                if (item.isChecked) {
                    holder.checkIcon.setImageResource(R.mipmap.ic_check_black);
                    holder.contentEdit.setTextColor(Color.GRAY);
                } else {
                    holder.checkIcon.setImageResource(R.mipmap.ic_uncheck_black);
                    holder.contentEdit.setTextColor(Color.BLACK);
                }

                holder.checkIcon.setTag(item);
                // In read mode the checkbox only shows a read-only toast; in edit mode it flips
                // the item and rebinds the whole list.
                holder.checkIcon.setOnClickListener(v -> {
                    if (!isEditMode) {
                        Utility.toastMakeError(context, getString(R.string.readonly_status));
                    } else {
                        ItemState data = (ItemState) v.getTag();
                        data.isChecked = !data.isChecked;
                        notifyDataSetChanged();
                    }
                });

                holder.removeIcon.setTag(position);
                // Removes by the stored position. When the last item is gone, removeItemAt first
                // merges the editors around the list, and then the list container itself is
                // removed.
                holder.removeIcon.setOnClickListener(v -> {
                    int itemIndex = Utility.getSafeInt32(v.getTag());
                    items.remove(itemIndex);
                    notifyDataSetChanged();
                    updateClearButton(recyclerView);
                    if (items.size() == 0) {
                        int index = binding.llContainer.indexOfChild(container);
                        removeItemAt(index);
                        binding.llContainer.removeView(container);
                    }
                });

                // In edit mode with hasNewItem set, the last or new item gets focus after 300 ms;
                // hasNewItem is cleared first, so only the first matching row in a bind pass takes
                // focus.
                if (position == items.size() - 1 || item.isNew) {
                    if (isEditMode && hasNewItem) {
                        hasNewItem = false;
                        holder.contentEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.contentEdit.requestFocus();
                            }
                        }, 300);
                    }
                }

                // In read mode items cannot take focus and the remove icon stays hidden.
                if (!isEditMode) {
                    holder.contentEdit.setFocusable(false);
                    holder.removeIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Caches the row's views; fields missing from the inflated layout stay null.
     */
    class UpcomingViewHolder extends RecyclerView.ViewHolder {
        private IndentLinearLayout itemContainer;
        private ImageView checkIcon, removeIcon;
        private AREditText contentEdit;
        private LinearLayout addButton;

        public UpcomingViewHolder(@NonNull View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.ll_container);
            ImageView sortIcon = itemView.findViewById(R.id.img_sort);  // not used
            checkIcon = itemView.findViewById(R.id.img_checked);
            contentEdit = itemView.findViewById(R.id.et_content);
            removeIcon = itemView.findViewById(R.id.img_remove);
            addButton = itemView.findViewById(R.id.ll_add);
        }
    }

    /**
     * Call it before removing the block at position, while that block is still in place. If an
     * editor sits above it and an empty editor below it, the empty one is removed and the upper
     * editor becomes current. For example, with [editor "hi", image, editor ""], removing the
     * image at 1 drops the empty editor at 2, and the caller then removes the image, leaving one
     * editor. If the lower editor has text, both stay.
     */
    final void removeItemAt(int position) {
        boolean find = false;
        AREditText editText = null;
        if (position > 0) {
            View previousView = binding.llContainer.getChildAt(position - 1);
            if ("type_edittext".equals(Utility.getSafeString(previousView.getTag()))) {
                editText = previousView.findViewById(R.id.arEditText);
                find = true;
            }
        }

        if (find) {
            if (position + 1 < binding.llContainer.getChildCount()) {
                View nextView = binding.llContainer.getChildAt(position + 1);
                if ("type_edittext".equals(Utility.getSafeString(nextView.getTag()))) {
                    AREditText nextEditText = nextView.findViewById(R.id.arEditText);
                    if (nextEditText.length() == 0) {
                        binding.llContainer.removeView(nextView);
                        setupEditText(editText);
                    }
                }
            }
        }
    }

    /**
     * Undo and redo show their enabled or disabled icons from the current editor's history;
     * nothing changes while no editor exists.
     */
    private void updateUndoRedo() {
        if (currentEditText == null) {
            return;
        }
        if (currentEditText.canUndo()) {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo);
        } else {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
        }

        if (currentEditText.canRedo()) {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo);
        } else {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
        }
    }

    /**
     * Restores plain cursor movement and removes every URL span that linkifyUrls added, so links
     * do not react to taps while editing.
     */
    private void clearUrlSpans() {
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
                URLSpan[] urlSpans = editText.getUrls();
                for (URLSpan span : urlSpans) {
                    editText.getText().removeSpan(span);
                }
            }
        }
    }

    /**
     * Sets every record block's button back to the play icon; addRecord then sets the icon of the
     * record now playing.
     */
    private void resetPlayButtons() {
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_record".equals(view.getTag())) {
                ((ImageView) view.findViewById(R.id.img_play)).setImageResource(R.mipmap.ic_play);
            }
        }
    }

    /**
     * Runs after the next layout pass, reading the drawable's size to place the delete icon near
     * the right edge of the centered image. For example, a 540 px image on a 1080 px screen with a
     * 36 dp margin at density 3 gives 270 + 540 − 108 = 702 px. An image exactly as wide as the
     * screen uses a 52 dp margin and a 4 dp top offset.
     */
    private void adjustImageMargin(ImageView imgCover, ImageView imgDelete, Drawable drawable) {
        imgCover.post(new Runnable(){
            @Override
            public void run() {
                if (imgCover.getDrawable() == null && drawable == null) {
                    return;
                }
                int height = 0;
                int width = 0;
                if (null != imgCover.getDrawable()) {
                    height = imgCover.getDrawable().getMinimumHeight();
                    width = imgCover.getDrawable().getMinimumWidth();
                } else if (null != drawable) {
                    height = drawable.getMinimumHeight();
                    width = drawable.getMinimumWidth();
                }
                int margin = 36;
                int top = 16;
                if (width == mCtx.getResources().getDisplayMetrics().widthPixels) {
                    margin = 52;
                    top = 4;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgDelete.getLayoutParams();
                lp.topMargin = -Utility.dip2px(mCtx, top);
                lp.leftMargin = (int) ((mCtx.getResources().getDisplayMetrics().widthPixels - width) * 0.5f + width - Utility.dip2px(mCtx, margin));
                imgDelete.requestLayout();
            }
        });
    }

    /**
     * Returns saveNote's result: true when the screen may close, false when a title is still
     * needed.
     */
    final boolean saveNoteAndExit() {
        return saveNote(false);
    }

    boolean backFromOkButton = false;

    /**
     * Saves everything on screen into note. With an empty title, up to the first 20 characters of
     * the first text become the title; for example, "Groceries for the weekend" becomes "Groceries
     * for the we". With no title and no text, a single-block note is not saved: the app returns
     * home and true is returned. Otherwise false is returned and the user is asked for a title.
     */
    private boolean saveNote(boolean isAutoSave) {
        isSaving = true;
        String noteTitle = binding.etTitle.getText().toString().trim();
        String textContent = getFirstText();
        if (!Utility.isNullOrEmpty(textContent) && Utility.isNullOrEmpty(noteTitle)) {
            if (textContent.length() > 20) {
                noteTitle = textContent.substring(0, 20);
            } else {
                noteTitle = textContent;
            }
            if (!isAutoSave) {
                binding.etTitle.setText(noteTitle);
            }
        }
        if (Utility.isNullOrEmpty(noteTitle)) {
            if (binding.llContainer.getChildCount() == 1) {
                Utility.toastMakeError(mCtx, getString(R.string.not_save_empty));
                goHome();
                return true;
            } else {
                Utility.toastMakeError(mCtx, getString(R.string.input_title));
                return false;
            }
        }

        // The reminder dialog set a new note's alarm for id 0, which no note has: it is set again
        // once the note has its id.
        boolean remindNew = note == null && remindTime > 0;
        // The first save creates the note, or takes the one the reminder dialog prepared. Its
        // order number is one above the current maximum, and its date is the creation-date extra
        // when given, otherwise the current time.
        if (note == null) {
            note = reminderNote == null ? new Note() : reminderNote;
            note.status = 0;
            note.orderNum = NoteDatabase.getInstance().maxOrderNum("note") + 1;
            note.noteDate = System.currentTimeMillis();
            if (createDate > 0) {
                note.noteDate = createDate;
            }
            note.guid = Utility.getGUID();
            if (!isAutoSave) {
                Utility.toastMakeSuccess(mCtx, getString(R.string.has_saved));
            }
            EventLogger.logEvent("ONE_NOTE_CREATED");
        }
        // tagIds starts and ends with a comma, for example ",3,7,", and is just "," when there are
        // no tags; only children whose tag is a Tag count.
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(",");
        for (int n = 0; n < binding.llTagContainer.getChildCount(); n++) {
            View view = binding.llTagContainer.getChildAt(n);
            if (view.getTag() instanceof Tag) {
                Tag tag = (Tag) view.getTag();
                tagBuilder.append(tag.tagId).append(",");
            }
        }
        note.tagIds = tagBuilder.toString();
        note.fontName = noteStyle.fontName;
        note.fontPath = noteStyle.fontPath;
        note.fontSize = noteStyle.fontSize;
        note.locked = isLocked ? 1 : 0;
        note.isFavor = isFavor ? 1 : 0;
        note.pin = pin;
        note.remindTime = remindTime;
        note.folderId = folderId;
        note.noteName = Utility.getSafeString(noteTitle);
        note.noteContent = serializeContent();
        note.noteModifyDate = System.currentTimeMillis();
        note.background = background;

        // saveOrUpdate runs before the reminder is scheduled and before noteId is read, because a
        // new note only has its id after this call.
        NoteDatabase.getInstance().saveOrUpdate(note);
        if (remindNew) {
            ReminderDialog.schedule(this, note);
        }
        AppState.currentNoteId = noteId = note.noteId;
        // Runs on every save, including autosaves, so any home-screen widgets showing this note
        // refresh.
        notifyWidgets();
        return true;
    }

    /**
     * Counts calls from onBackPressed starting at 1 and logs an event when the count reaches 1, 2,
     * 3, 5, 10, 20 or 30; for example, the fifth call logs SAVE_NOTE_5. The count rises on every
     * call, whether or not anything was saved.
     */
    private void trackSaveCount() {
        int times = SPUtils.getInstance().getInt(PrefKeys.saveNoteTimesKey, 1);
        int[] arrGoal = {1, 2, 3, 5, 10, 20, 30};
        for (int n = 0; n < arrGoal.length; n++) {
            if (times == arrGoal[n]) {
                EventLogger.logEvent("SAVE_NOTE_" + arrGoal[n]);
                break;
            }
        }
        SPUtils.getInstance().put(PrefKeys.saveNoteTimesKey, times + 1);
    }

    /**
     * Makes the editor current right away and installs its listeners. On every focus gain the size
     * buttons, editor binding and format buttons are bound again to this editor and noteStyle is
     * reapplied, which is how one set of toolbar buttons serves many editors.
     */
    private void setupEditText(AREditText editText) {
        currentEditText = editText;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentEditText = (AREditText) v;
                if (hasFocus) {
                    bindSizeButtons();
                    bindEditor(currentEditText);
                    bindStyleButtons(currentEditText);
                    applyNoteStyle(noteStyle);
                    updateUndoRedo();
                }
            }
        });
        currentEditText.setOnClickListener(v -> {
            // A tap on an empty editor resets its text and puts the cursor at a valid offset,
            // never below 0, before focusing it.
            if (currentEditText.length() == 0) {
                AREditText.stopMonitor();
                currentEditText.setText("");
                AREditText.startMonitor();
                int pos = currentEditText.getSelectionEnd();
                pos = pos < 0 ? 0 : pos;
                currentEditText.setSelection(pos);
                currentEditText.requestFocus();
            }
        });
        currentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores where the change begins, so applyStyleSpans can style exactly the text
                // inserted since.
                lastCursorPos = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        currentEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Backspace with a collapsed cursor at offset 0, when the block above is an
                    // image, asks to remove that image. On confirm the image and its path are
                    // removed, and if an editor sits above the image, this editor's text is
                    // appended to it, this editor is removed, and the cursor goes to the joint 50
                    // ms later. For example, [editor "ab", image, editor "cd"] becomes one editor
                    // "abcd" with the cursor at 2.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        AREditText editText = (AREditText) v;
                        if (editText.getSelectionStart() == 0) {
                            if (editText.getSelectionEnd() == editText.getSelectionStart()) {
                                View view = (View)editText.getParent();
                                int index = binding.llContainer.indexOfChild(view);
                                if (index > 0) {
                                    View imageView = binding.llContainer.getChildAt(index - 1);
                                    if (imageView != null) {
                                        if ("type_image".equals(Utility.getSafeString(imageView.getTag()))) {
                                            removeImage(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    binding.llContainer.removeView(imageView);
                                                    imagePaths.remove(imageView.findViewById(R.id.view_model).getTag());
                                                    if (binding.llContainer.getChildCount() > index - 2) {
                                                        View prevEditText = binding.llContainer.getChildAt(index-2);
                                                        if (prevEditText != null) {
                                                            if ("type_edittext".equals(Utility.getSafeString(prevEditText.getTag()))) {
                                                                AREditText prevEditor = prevEditText.findViewById(R.id.arEditText);
                                                                int length = prevEditor.length();
                                                                prevEditor.append(editText.getText());
                                                                binding.llContainer.removeView(view);
                                                                setupEditText(prevEditor);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        prevEditor.setSelection(length);
                                                                        prevEditor.requestFocus();
                                                                    }
                                                                },50);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the key event to the editor's normal handling in every
                // case.
                return false;
            }
        });
        // Focus is requested 50 ms later, once the editor is attached; by then currentEditText may
        // already be a newer editor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentEditText.requestFocus();
            }
        },50);
    }

    /**
     * Stores the background and publishes it through AppState, then paints the content area
     * according to the three forms. Files from the image directory are scaled to the screen width
     * and tiled; a failed decode shows an error toast. "#" values become a gradient. Anything else
     * is opened from assets, and failures leave the old background. An empty value changes only
     * the title bar's color.
     */
    final void setBackground(String filePath) {
        background = filePath;
        AppState.currentBackground = background;

        if (!Utility.isNullOrEmpty(background)) {
            binding.rlTitleContainer.setBackgroundColor(Color.TRANSPARENT);
            if (filePath.contains(AppDirs.getImageDir())) {
                Bitmap bitmapSource = BitmapFactory.decodeFile(background);
                Bitmap bitmap = Util.scaleBitmapToFitWidth(bitmapSource, getResources().getDisplayMetrics().widthPixels);

                if (bitmap != null) {
                    BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    binding.mainContent.setBackground(bd);
                } else {
                    Utility.toastMakeError(mCtx, getString(R.string.set_background_fail));
                }
            } else if (filePath.startsWith("#")) {
                Drawable drawable = BackgroundItem.getGradientDrawable(filePath);
                binding.mainContent.setBackground(drawable);
                if (defaultBackground.equals(filePath)) {
                    binding.rlTitleContainer.setBackgroundColor(Color.parseColor("#FFE8AA"));
                }
            } else {
                try {
                    AssetManager assetManager = getAssets();
                    InputStream ims = assetManager.open(background);
                    BitmapDrawable bd = new BitmapDrawable(getResources(), ims);
                    binding.mainContent.setBackground(bd);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Paints the same background onto another view, used for the screenshot. Any failure,
     * including running out of memory while decoding, leaves that view as it was.
     */
    private void applyBackground(View sv) {
        if (background.contains(AppDirs.getImageDir())) {
            try {
                Bitmap bitmapSource = BitmapFactory.decodeFile(background);
                Bitmap bitmap = Util.scaleBitmapToFitWidth(bitmapSource, getResources().getDisplayMetrics().widthPixels);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                sv.setBackground(bd);
            } catch (OutOfMemoryError e) {
                // do nothing
            } catch (Exception e) {
                // do nothing
            }
        } else {
            if (background.startsWith("#")) {
                Drawable drawable = BackgroundItem.getGradientDrawable(background);
                sv.setBackground(drawable);
            } else {
                try {
                    AssetManager assetManager = getAssets();
                    InputStream ims = assetManager.open(background);
                    BitmapDrawable bd = new BitmapDrawable(getResources(), ims);
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    sv.setBackground(bd);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * ARE_Style_FontSize applies the size to the current editor, and the field shows the new
     * value.
     */
    private void setFontSize(int fontSize) {
        ARE_Style_FontSize sizeState = new ARE_Style_FontSize(currentEditText, null);
        sizeState.onFontSizeChange(fontSize);
        binding.etFontSize.setText(fontSize + "");
    }

    /**
     * Returns true only the first time; the guide popup opens 100 ms later, and the flag is
     * cleared on every call.
     */
    private boolean showGuideIfNeeded() {
        boolean firstEdit = SPUtils.getInstance().getBoolean(PrefKeys.firstEditKey, true);
        if (firstEdit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogLauncher.showImagePopup(mCtx, getWindow().getDecorView(), null);
                }
            }, 100);
        }
        SPUtils.getInstance().put(PrefKeys.firstEditKey, false);
        return firstEdit;
    }

    /**
     * The three menu actions are told apart by their translated label text. Remove treats the view
     * three parents above the menu icon as the block, and runs removeItemAt before removing it so
     * neighboring editors merge. Download copies the file under the public Documents directory
     * into a "PDF" folder once storage permission is granted.
     */
    private void showPdfMenu(View v) {
        final String filePath = Utility.getSafeString(v.getTag());
        XPopup.Builder builder = new XPopup.Builder(mCtx);
        builder.atView(v);
        builder.hasShadowBg(false);
        String[] strs = new String[]{getString(R.string.view), getString(R.string.remove),
                getString(R.string.download)};
        OnSelectListener listener = new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (text.equals(MyApplication.getInstance().getString(R.string.view))) {
                    openPdf(filePath);
                } else if (text.equals(MyApplication.getInstance().getString(R.string.remove))) {
                    View targetView = (View) v.getParent().getParent().getParent();
                    int index = binding.llContainer.indexOfChild(targetView);
                    removeItemAt(index);
                    binding.llContainer.removeView(targetView);
                } else if (text.equals(MyApplication.getInstance().getString(R.string.download))) {
                    onRequestPermissionStore(new IOnRequestPermissionCallback() {
                        @Override
                        public void onPermissionSuccess() {
                            FileExporter.exportToPublicDir(mCtx, filePath, Environment.DIRECTORY_DOCUMENTS + File.separator + "PDF");
                            String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "PDF";
                            Utility.toastMakeSuccess(mCtx, getString(R.string.save_success) + " " + destPath);
                        }
                    });
                }
            }
        };
        builder.asAttachList(strs, null, listener, 0, R.layout.item_menu_popup_item).show();
    }

    /**
     * The file is shared through a FileProvider whose authority is the package name plus
     * ".fileprovider"; paths ending in "pdf" are sent as PDF, and all others as images.
     */
    final void shareImage(String path) {
        new Share2.Builder(this).setShareFileUri(FileProvider.getUriForFile(mCtx,
                getPackageName() + ".fileprovider", new File(path)))
                .setTitle(binding.etTitle.getText().toString())
                .setContentType(path.endsWith("pdf") ? "application/pdf" : "image/*").build().shareBySystem();
    }

    /**
     * Renders the whole note to a JPEG in the temp directory and passes its path to callback. Edit
     * mode is left first so toolbars are hidden, and it is turned back on afterwards only if it
     * was on before. When EditionUtils.isPremium() is true, llBottomWaterContainer is shown for
     * the capture and hidden again after.
     */
    final void takeScreenshot(IOnClickCallback<String> callback) {
        boolean beforeIsEdit = isEditMode;
        exitEditMode();
        if (EditionUtils.isPremium()) {
            binding.llBottomWaterContainer.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is as wide as the scroll view and as tall as its content. For
                // example, 1080 × 5000 px in ARGB_8888 needs about 21.6 MB, which is why any
                // Throwable, including out-of-memory errors, only shows a failure toast.
                int height = binding.llSvContainer.getHeight();
                try {
                    Bitmap bmp = Bitmap.createBitmap(binding.svContainer.getWidth(), height,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
                        View view = binding.llContainer.getChildAt(n);
                        if ("type_edittext".equals(view.getTag())) {
                            ((AREditText) view.findViewById(R.id.arEditText)).setHint("");
                        }
                    }
                    // Hints are cleared and the background is painted onto the content view itself
                    // so they appear in the drawn image; afterwards that view's background is
                    // replaced with an empty drawable.
                    applyBackground(binding.llSvContainer);
                    binding.llSvContainer.draw(canvas);
                    String createFilePath = AppDirs.getTempDir() + File.separator
                            + System.currentTimeMillis() + ".jpg";

                    ImageUtils.save(bmp, createFilePath, Bitmap.CompressFormat.JPEG);
                    binding.llSvContainer.setBackground(new BitmapDrawable());
                    binding.llBottomWaterContainer.setVisibility(View.GONE);
                    if (beforeIsEdit) {
                        enterEditMode();
                    }
                    callback.onClick(createFilePath);
                } catch (Throwable e) {

                    Utility.toastMakeError(mCtx, getString(R.string.oper_fail));
                }
            }
        }, 50);
    }

    /**
     * Cuts the current editor at the selection end. The head stays in place, the callback inserts
     * the new block right after it, and the tail goes into the block after that: prepended to an
     * existing editor there, otherwise into a new editor. For example, "hello|world" leaves
     * "hello", the new block, then "world". The new editor becomes current.
     */
    private void splitEditor(OnPositionCallback callback) {
        int index = getCurrentEditIndex();
        clearHints();
        int pos = currentEditText.getSelectionEnd();
        if (pos < 0) {
            pos = 0;
        }

        int length = currentEditText.length();
        CharSequence headText = currentEditText.getText().subSequence(0, pos);
        CharSequence tailText = currentEditText.getText().subSequence(pos, length);
        currentEditText.setText(headText);
        callback.onInsertAt(index + 1);
        int nextEditIndex = index + 2;
        try {
            if (nextEditIndex < binding.llContainer.getChildCount()) {
                View editTextNext = binding.llContainer.getChildAt(nextEditIndex);
                if ("type_edittext".equals(Utility.getSafeString(editTextNext.getTag()))) {
                    ((AREditText) editTextNext.findViewById(R.id.arEditText)).getText().insert(0, tailText);
                } else {
                    addEditorAt(false, false, nextEditIndex, tailText);
                }
            } else {
                addEditorAt(false, false, nextEditIndex, tailText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity, because startWithCreateDate casts it to start the screen
     * for a result.
     */
    public static void start(Context context, long noteId, long folderId) {
        startWithCreateDate(context, noteId, folderId, 0L);
    }

    /**
     * Passing 0 for noteId opens a new note; a createDate above zero becomes the new note's date.
     */
    public static void startWithCreateDate(Context context, long noteId, long folderId, long createDate) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("folderId", folderId);
        intent.putExtra("noteId", noteId);
        intent.putExtra("createDate", createDate);
        ((Activity) context).startActivityForResult(intent, PrefKeys.requestCodeNoteDetail);
    }

    /**
     * Copies each URI into app storage on a background thread, then inserts blocks on the main
     * thread. Each file is named after the current time in milliseconds and sorted into image,
     * audio or document by MIME type or extension. A file that matches no type is still copied to
     * the image folder but is skipped when blocks are inserted. A file that fails to copy is
     * skipped without stopping the others.
     */
    private void importFiles(List<Uri> uris) {
        ProgressDlg progressDlg = new ProgressDlg(mCtx);
        progressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strs) {
                ArrayList<FileRecord> records = new ArrayList<>();
                for (Uri uri : uris) {
                    try {
                        String destPath = AppDirs.getImageDir();
                        String ext = Utility.getFileExtends(uri.getPath());
                        // The extension taken from the URI path is dropped if it has four or more
                        // characters, or if the path does not end with it. The DocumentFile
                        // display name then provides the extension, so "photo.jpeg" gets its
                        // extension from the name.
                        if (ext.length() >= 4) {
                            ext = "";
                        } else {
                            if (!uri.getPath().endsWith(ext)) {
                                ext = "";
                            }
                        }
                        FileRecord record = new FileRecord();

                        DocumentFile document = DocumentFile.fromSingleUri(mCtx, uri);
                        if (Utility.isNullOrEmpty(ext)) {
                            ext = Utility.getFileExtends(document.getName(), false);
                        }
                        String mimeType = document.getType();
                        if (Utility.isNullOrEmpty(mimeType)) {
                            mimeType = ext;
                        }
                        mimeType = Utility.getSafeString(mimeType);
                        mimeType = mimeType.toLowerCase(Locale.ROOT);
                        String name = System.currentTimeMillis() + "";
                        if (mimeType.contains("image") || ext.equals("png") || ext.equals("jpg") ||
                                ext.equals("jpeg") || ext.equals("bmp")) {
                            record.fileType = "image";
                        } else if (mimeType.contains("audio") || ext.equals("mp3") || ext.equals
                                ("m4a") || ext.equals("wav")) {
                            record.fileType = "audio";
                            destPath = AppDirs.getAudioDir();
                        } else if (mimeType.contains("pdf") || ext.contains("doc")
                                || ext.contains("xls") || ext.contains("ppt")) {
                            record.fileType = "doc";
                            destPath = AppDirs.getDocDir();
                        }
                        destPath = destPath + File.separator + name + "." + ext.toLowerCase(Locale.ROOT);
                        InputStream input = getContentResolver().openInputStream(uri);
                        Utility.copyFile(input, new File(destPath));
                        record.filePath = destPath;
                        records.add(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return records;
            }

            @Override
            public void onMainExecute(Object result) {
                // Each file goes in at the cursor through the same split as manual inserts, so
                // several files appear in the order they were copied.
                ArrayList<FileRecord> records = (ArrayList<FileRecord>) result;
                for (FileRecord record : records) {
                    if (record.fileType == null) {
                        continue;
                    }
                    if (record.fileType.equals("image")) {
                        EventLogger.logEvent("EX_ENTRYNOTE_FROM_IMAGE");
                        addImage(record.filePath, true);
                    } else if (record.fileType.equals("audio")) {
                        TitledItem titledItem = new TitledItem();
                        titledItem.title = record.filePath;
                        addRecord(titledItem, -1, true);
                    } else if (record.fileType.equals("doc")) {
                        if (record.filePath.endsWith("pdf")) {
                            EventLogger.logEvent("EX_ENTRYNOTE_FROM_PDF");
                        } else if (record.filePath.endsWith("doc") || record.filePath.endsWith
                                ("docx")) {
                            EventLogger.logEvent("EX_ENTRYNOTE_FROM_WORD");
                        } else if (record.filePath.endsWith("xls") || record.filePath.endsWith
                                ("xlsx")) {
                            EventLogger.logEvent("EX_ENTRYNOTE_FROM_EXCEL");
                        } else if (record.filePath.endsWith("ppt") || record.filePath.endsWith
                                ("pptx")) {
                            EventLogger.logEvent("EX_ENTRYNOTE_FROM_PPT");
                        }
                        addPdf(record.filePath, true);
                    }
                }
            }
        });
    }

    /**
     * Turns the blocks into the JSON array that loadContent reads. Editors store plain text plus
     * the editor's style string, checklists an array of ItemState, records a TitledItem object,
     * and images and documents their path. Blocks with other tags, such as the view_new_insert
     * row, are left out, and a block whose JSON fails is skipped.
     */
    private String serializeContent() {
        JSONArray jsonArray = new JSONArray();
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            JSONObject item = new JSONObject();
            try {
                item.put("type", Utility.getSafeString(view.getTag()));
                if ("type_edittext".equals(view.getTag())) {
                    AREditText editText = view.findViewById(R.id.arEditText);
                    Utility.isNullOrEmpty(editText.getText().toString());
                    item.put("content", editText.getText().toString());
                    item.put("style", editText.getStyle());
                    jsonArray.put(item);
                } else if ("type_upcoming".equals(view.getTag())) {
                    RecyclerView recyclerView = view.findViewWithTag("recycleView");
                    UpcomingAdapter adapter = (UpcomingAdapter) recyclerView.getAdapter();
                    ArrayList<ItemState> states = adapter.getItems();
                    String json = GsonUtils.toJson(states);
                    item.put("content", new JSONArray(json));
                    jsonArray.put(item);
                } else if ("type_record".equals(view.getTag())) {
                    View child = view.findViewById(R.id.view_model);
                    TitledItem record = (TitledItem) child.getTag();
                    String json = GsonUtils.toJson(record);
                    item.put("content", new JSONObject(json));
                    jsonArray.put(item);
                } else if ("type_image".equals(view.getTag())) {
                    View child = view.findViewById(R.id.view_model);
                    item.put("content", Utility.getSafeString(child.getTag()));
                    jsonArray.put(item);
                } else if ("type_pdf".equals(view.getTag())) {
                    View child = view.findViewById(R.id.ll_container);
                    item.put("content", Utility.getSafeString(child.getTag()));
                    jsonArray.put(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * The preference for this note holds the ids of widgets showing it, separated by commas. A
     * copy of the note is written for each id on a background thread, and all widgets are
     * refreshed on the main thread afterwards.
     */
    private void notifyWidgets() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                String widgetIds = SPUtils.getInstance().getString(PrefKeys.noteWidgetPrefix + note.noteId, "");
                String[] arr = widgetIds.split(",");
                for (String id : arr) {
                    SerializableObject.writeSerializable(note, "APP_WIDGET_ID_" + id);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                AppWidgetBase.updateAllWidgets(mCtx);
            }
        });
    }

    /**
     * Shows download progress for the PDF libraries; it is created only when a download starts.
     */
    LoadingProgressDialog pdfLoadDialog;
    /**
     * Loaded with System.load in this order from the private "libs" directory; a library that
     * fails is logged and the rest are still tried.
     */
    final String[] nativeLibs = {"libc++_shared.so", "libmodpng.so", "libmodft2.so", "libmodpdfium.so","libjniPdfium.so"};

    /**
     * Files that are not PDFs open in DocPreviewActivity directly. PDFs need native libraries:
     * once a download has succeeded, they are loaded and the file opens. Otherwise the archive for
     * the device's ABI is downloaded and unpacked, and a toast tells the user PDFs can now be
     * viewed, without opening this file.
     */
    private void openPdf(String path) {
        if (!path.endsWith("pdf")) {
            DocPreviewActivity.navThis(mCtx, path);
            return;
        }
        EventLogger.logEvent("NOTE_VIEW_PDF");
        boolean succOnce = SPUtils.getInstance().getBoolean(PrefKeys.pdfLibDownloadSuccessKey, false);
        if (succOnce) {
            for (String item : nativeLibs) {
                try {
                    System.load(getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + item);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DocPreviewActivity.navThis(mCtx, path);
        } else {
            EventLogger.logEvent("NOTE_VIEW_PDF_START_LOAD");
            pdfLoadDialog = new LoadingProgressDialog(mCtx);
            pdfLoadDialog.setupViews();
            pdfLoadDialog.updateProgress(0);
            // arm64-v8a is used only when it is the device's first supported ABI; every other
            // device gets the armeabi-v7a archive.
            String abi = "armeabi-v7a";
            String[] abiList = Build.SUPPORTED_ABIS;
            if (abiList != null && abiList.length > 0 && abiList[0].equals("arm64-v8a")) {
                abi = abiList[0];
            }

            String zipPath = AppDirs.getTempDir() + File.separator + abi + ".zip";
            final String url = ServerConfig.getBaseUrl() + "jnilibs/" + abi + ".zip";
            final String libDir = getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            task.setTag(abi);
            task.setPath(zipPath);
            task.setListener(new FileDownloadListener() {
                @Override
                protected void completed(BaseDownloadTask task) {
                    try {
                        ZipUtils.unzipFile(zipPath, libDir, new ZipUtils.IOnZipCallback() {
                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                        // The success flag is stored only after unzipping succeeds; an IOException
                        // leaves it unset, so the next attempt downloads again.
                        pdfLoadDialog.dismissDialog();
                        SPUtils.getInstance().put(PrefKeys.pdfLibDownloadSuccessKey, true);
                        for (String item : nativeLibs) {
                            try {
                                System.load(libDir + File.separator + item);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        EventLogger.logEvent("NOTE_VIEW_PDF_LOAD_OK");
                        Utility.toastMakeSuccess(mCtx, getString(R.string.now_can_view_pdf));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    pdfLoadDialog.dismissDialog();
                    Utility.toastMakeError(mCtx, getString(R.string.download_err));
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Progress is the fraction downloaded; for example, 512000 of 1024000 bytes
                    // shows 0.5.
                    pdfLoadDialog.updateProgress(soFarBytes * 1.0f / totalBytes * 1.0f);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }
            });
            task.start();
        }
    }

    /**
     * Asks for confirmation and then calls listener with a null view, so listeners passed here
     * must not use their view argument.
     */
    private void removeImage(View.OnClickListener listener) {
        new AlertDialog.Builder(mCtx).setMessage(R.string.remove_image_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(null);
                    }
                }).show();
    }

    private void linkifyUrls() {
        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.setMovementMethod(LinkMovementMethod.getInstance());
                String text = editText.getText().toString();
                Matcher matcher = pattern.matcher(text);
                int begin = 0;
                while (matcher.find(begin)) {
                    int s = matcher.start();
                    begin = matcher.end();
                    URLSpan span = new URLSpan(text.substring(s, begin));
                    editText.getText().setSpan(span, s, begin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Styles the text typed since lastCursorPos with noteStyle. For example, lastCursorPos 10 and
     * a cursor at 13 after typing three characters styles 10..13. A deletion leaves start at or
     * past end, so it returns without styling and keeps needApplyStyle set.
     */
    private void applyStyleSpans() {
        int start = lastCursorPos;
        int end = currentEditText.getSelectionEnd();
        if (start > end) {
            start = currentEditText.getSelectionStart();
        }
        if (start < 0) {
            start = 0;
        }
        if (start >= end) {
            return;
        }
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(noteStyle.fontColor);
        currentEditText.getText().setSpan(foreSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (noteStyle.isBold) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            currentEditText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // For a style that is switched off, every matching span in the range is moved back to
            // end one character earlier and made exclusive, so it no longer covers the text just
            // typed.
            StyleSpan[] spans = currentEditText.getText().getSpans(start + 1, end, StyleSpan.class);
            for (StyleSpan item : spans) {
                if (item.getStyle() == Typeface.BOLD) {
                    int spanStart = currentEditText.getText().getSpanStart(item);
                    int spanEnd = currentEditText.getText().getSpanEnd(item);
                    currentEditText.getText().removeSpan(item);
                    if (spanEnd > spanStart) {
                        spanEnd--;
                    }
                    currentEditText.getText().setSpan(item, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (noteStyle.isItalic) {
            StyleSpan span = new StyleSpan(noteStyle.isItalic ? Typeface.ITALIC : Typeface.NORMAL);
            currentEditText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            StyleSpan[] spans = currentEditText.getText().getSpans(start + 1, end, StyleSpan.class);
            for (StyleSpan item : spans) {
                if (item.getStyle() == Typeface.ITALIC) {
                    int spanStart = currentEditText.getText().getSpanStart(item);
                    int spanEnd = currentEditText.getText().getSpanEnd(item);
                    currentEditText.getText().removeSpan(item);
                    if (spanEnd > spanStart) {
                        spanEnd--;
                    }
                    currentEditText.getText().setSpan(item, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        if (noteStyle.isUnderline) {
            UnderlineSpan span = new UnderlineSpan();
            currentEditText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            UnderlineSpan[] spans = currentEditText.getText().getSpans(start + 1, end, UnderlineSpan.class);
            for (UnderlineSpan item : spans) {
                int spanStart = currentEditText.getText().getSpanStart(item);
                int spanEnd = currentEditText.getText().getSpanEnd(item);
                currentEditText.getText().removeSpan(item);
                if (spanEnd > spanStart) {
                    spanEnd--;
                }
                currentEditText.getText().setSpan(item, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (noteStyle.isThrough) {
            StrikethroughSpan span = new StrikethroughSpan();
            currentEditText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            StrikethroughSpan[] spans = currentEditText.getText().getSpans(start + 1, end, StrikethroughSpan.class);
            for (StrikethroughSpan item : spans) {
                int spanStart = currentEditText.getText().getSpanStart(item);
                int spanEnd = currentEditText.getText().getSpanEnd(item);
                currentEditText.getText().removeSpan(item);
                if (spanEnd > spanStart) {
                    spanEnd--;
                }
                currentEditText.getText().setSpan(item, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The alignment span starts at the beginning of the layout line holding start, since
        // alignment applies to whole paragraphs.
        if (!Utility.isNullOrEmpty(noteStyle.align)) {
            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
            if ("left".equals(noteStyle.align)) {
                // do nothing.
            } else if ("right".equals(noteStyle.align)) {
                align = Layout.Alignment.ALIGN_OPPOSITE;
            } else if ("center".equals(noteStyle.align)) {
                align = Layout.Alignment.ALIGN_CENTER;
            }

            Layout layout = currentEditText.getLayout();
            int lineIndex = layout.getLineForOffset(start);
            int lineStart = layout.getLineStart(lineIndex);

            AlignmentSpan.Standard span = new AlignmentSpan.Standard(align);
            currentEditText.getText().setSpan(span, lineStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The size is given in dip because the second argument is true, so 18 means 18 dp on every
        // screen density.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(noteStyle.fontSize, true);
        currentEditText.getEditableText().setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(noteStyle.backgroundColor);
        currentEditText.getEditableText().setSpan(backgroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        needApplyStyle = false;
    }

    /**
     * Applies the note's asset font, or the default typeface when fontPath is empty, to every
     * editor block; checklist items are not changed.
     */
    final void applyTypeface() {
        Typeface tf = Typeface.DEFAULT;
        if (!Utility.isNullOrEmpty(noteStyle.fontPath)) {
            tf = Typeface.createFromAsset(getAssets(), noteStyle.fontPath);
        }
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(Utility.getSafeString(view.getTag()))) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.setTypeface(tf);
            }
        }
    }

    /**
     * Removes the hint from every editor so no placeholder appears after a split or in a
     * screenshot.
     */
    private void clearHints() {
        for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
            View view = binding.llContainer.getChildAt(n);
            if ("type_edittext".equals(view.getTag())) {
                AREditText editText = view.findViewById(R.id.arEditText);
                editText.setHint("");
            }
        }
    }

    /**
     * Adds numbered and bullet list items to each editor's toolbar with hidden views, so the
     * bottom toolbar buttons can click them programmatically.
     */
    private ARE_ToolbarDefault createToolbar() {
        ARE_ToolbarDefault toolbar = new ARE_ToolbarDefault(mCtx);
        IARE_ToolItem listToolNum = new ARE_ToolItem_ListNumber();
        listToolNum.getView(mCtx).setVisibility(View.GONE);
        IARE_ToolItem listToolBullet = new ARE_ToolItem_ListBullet();
        listToolBullet.getView(mCtx).setVisibility(View.GONE);
        toolbar.addToolbarItem(listToolNum);
        toolbar.addToolbarItem(listToolBullet);
        return toolbar;
    }

    /**
     * The second step of the indicator cycle, one second after the save.
     */
    private void postSavedDelayed() {
        handler.postDelayed(savedRunnable, 1000);
    }

    /**
     * The last step, one second after "saved".
     */
    private void postClearSavingDelayed() {
        handler.postDelayed(clearSavingRunnable, 1000);
    }

    /**
     * Each call adds another pending run; editorWatcher removes the previous one at the start of
     * every edit, so only the one after the last keystroke fires.
     */
    private void postTypingDelayed() {
        handler.postDelayed(typingStopRunnable, 2000);
    }

    Runnable clearSavingRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    };

    /**
     * Added to each focused editor by bindEditor. The start of every change cancels the pending
     * save, undo/redo icons follow each change, and the end of a change styles new text and
     * restarts the 2-second countdown, but only while the editor has text.
     */
    private TextWatcher editorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence source, int start, int count, int after) {
            isTyping = true;
            handler.removeCallbacks(typingStopRunnable);
        }

        @Override
        public void onTextChanged(CharSequence source, int start, int before, int count) {
            updateUndoRedo();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (needApplyStyle) {
                applyStyleSpans();
            }
            if (!Utility.isNullOrEmpty(s.toString())) {
                postTypingDelayed();
            }
        }
    };

    /**
     * Sets the note style to defaults and wires the toolbar. initData later overrides the style
     * from the note or the folder.
     */
    @Override
    public void injectViews() {
        // On Android 8.0 and 8.1 the scroll container is drawn with a software layer.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            binding.svContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (noteStyle == null) {
            noteStyle = new NoteFontStyle();
        }
        noteStyle.fontName = "System Default";
        noteStyle.fontPath = "";
        noteStyle.fontSize = 18;
        noteStyle.isThrough = false;
        noteStyle.isUnderline = false;
        noteStyle.isItalic = false;
        noteStyle.isBold = false;
        noteStyle.fontColor = Color.BLACK;
        noteStyle.backgroundColor = Color.TRANSPARENT;
        bindToolbarButtons();
    }

    /**
     * Loads folders and shows the current folder's name. An existing note is rebuilt into blocks
     * and shown in read mode, scrolled to the top; a new note gets an empty editor in edit mode
     * plus the folder's background and font style.
     */
    @Override
    public void initData() {
        List<Folder> folders = NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", false);
        if (folders != null) {
            this.folders.addAll(folders);
        }

        for (Folder item : this.folders) {
            if (item.folderId == folderId) {
                binding.tvCategory.setText(item.folderName);
                break;
            }
        }

        if (noteId != 0) {
            note = (Note) NoteDatabase.getInstance().findById(Note.class, noteId);
            if (note != null) {
                // modify note, load the note info and styles.
                pin = note.pin;
                remindTime = note.remindTime;
                isFavor = note.isFavor == 1;
                isLocked = note.locked == 1;
                noteStyle.fontName = note.fontName;
                noteStyle.fontPath = note.fontPath;
                noteStyle.fontSize = note.fontSize;
                List<Tag> tags = NoteDatabase.getInstance().getTagsByIds(note.tagIds);
                if (tags != null) {
                    for (Tag item : tags) {
                        addTagView(item, false);
                    }
                }
                hasNewItem = true;

                // show search keyword if keyword exists.
                if (keyword != null && keyword.length() > 0) {
                    if (note.noteName != null && note.noteName.length() > 0) {
                        SpannableStringBuilder nameBuilder = new SpannableStringBuilder((note.noteName));
                        Pattern nameMatcher = Pattern.compile(Pattern.quote(keyword.toLowerCase()));
                        Matcher m = nameMatcher.matcher(note.noteName.toLowerCase());
                        while (m.find()) {
                            nameBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        binding.etTitle.setText(nameBuilder);
                    }
                    if (note.noteContent != null && note.noteContent.length() > 0) {
                        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(note.noteContent);
                        Pattern contentMatcher = Pattern.compile(Pattern.quote(keyword));
                        Matcher m = contentMatcher.matcher(note.noteContent);
                        while (m.find()) {
                            contentBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                } else {
                    binding.etTitle.setText(note.noteName);
                }
                // Order matters: the background first, then the blocks, then the typeface over the
                // editors just created, and exitEditMode last, so every new block is switched to
                // read mode and its links are added.
                setBackground(note.background);
                loadContent(note.noteContent);
                applyTypeface();
            }

            exitEditMode();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.svContainer.fullScroll(View.FOCUS_UP);
                }
            }, 50);
        } else {
            // A new note starts in edit mode with its first editor showing the hint text.
            binding.fabEdit.setVisibility(View.INVISIBLE);
            isEditMode = true;
            addEditor(true, true);
            enterEditMode();
            String folderBackground = UserPrefs.getFolderBackground(folderId);

            if (!Utility.isNullOrEmpty(folderBackground)) {
                setBackground(folderBackground);
            }

            // The folder's font style is read off the main thread. When it arrives it replaces
            // font name, size, color and path, and needApplyStyle makes the next typed text use
            // it.
            ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<NoteFontStyle>(){
                @Override
                public NoteFontStyle doInBackground() {
                    return UserPrefs.getFolderFontStyle(folderId);
                }

                @Override
                public void onSuccess(NoteFontStyle fontStyle) {
                    if (fontStyle != null) {
                        noteStyle.fontName = fontStyle.fontName;
                        noteStyle.fontSize = fontStyle.fontSize;
                        noteStyle.fontColor = fontStyle.fontColor;
                        noteStyle.fontPath = fontStyle.fontPath;
                        needApplyStyle = true;
                        applyTypeface();
                    }
                }
            });

            // On a first-ever edit the keyboard is not shown here, because onResume shows the
            // guide popup; otherwise the editor is focused and the keyboard opened after 100 ms.
            boolean firstEdit = SPUtils.getInstance().getBoolean(PrefKeys.firstEditKey, true);
            if (!firstEdit) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentEditText.requestFocus();
                        Utility.showInput(mCtx, currentEditText);
                    }
                }, 100);
            }
        }
    }

    /**
     * Handles only RESULT_OK results, by request code. Codes 1 and 2 add a compressed copy of a
     * picked or captured image at the cursor. Code 3 and the gallery code set the background. The
     * ringtone code stores the pick on reminderNote. The doodle code adds the drawn image. Code 4
     * copies a document, code 258 adds several images, code 5 copies an audio file, and the
     * widget-style code refreshes widgets.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                if (requestCode == 1) {
                    uri = cameraUri;
                }
                addImage(saveUriToFile(uri), true);
            } else if (requestCode == 3) {
                setBackground(saveUriToFile(data.getData()));
            } else if (requestCode == 4130) {
                EventLogger.logEvent("BG_CHANGED_FROM_GALLERY");
                ArrayList<ImageFile> images = (ArrayList<ImageFile>) data.getSerializableExtra("arrayImages");
                if (images != null && images.size() > 0) {
                    setBackground(images.get(0).imagePath);
                }
            } else if (requestCode == PrefKeys.requestCodeRingtone && reminderNote != null) {
                Uri tone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // A cleared ringtone choice is stored as null; saveNote keeps it when it adopts
                // reminderNote.
                reminderNote.ringtone = tone == null ? null : tone.toString();
            } else if (requestCode == PrefKeys.requestCodeDoodle) {
                String file = data.getStringExtra("key_image_path");
                addImage(file, true);
                EventLogger.logEvent("INCERTED_NOTE_DRAW");
            } else if (requestCode == 4) {
                // doc file.
                try {
                    // The display name is reduced to its last path part and lower-cased, then used
                    // as the file name in the document folder.
                    InputStream input = getContentResolver().openInputStream(data.getData());
                    String name = DocumentFile.fromSingleUri(mCtx, data.getData()).getName();
                    name = new File(Utility.getSafeString(name)).getName();
                    name = name.toLowerCase(Locale.ROOT);
                    String fullName = AppDirs.getDocDir() + File.separator + name;
                    // Name clashes add a counter before the last dot: when "report.pdf" exists,
                    // "report(1).pdf" is tried, then "report(2).pdf", up to 999.
                    if (FileUtils.isFileExists(fullName)) {
                        for (int i = 1; i < 1000; i++) {
                            fullName = AppDirs.getDocDir() + File.separator + name.replaceFirst("\\.(?=[^.]*$)", String.format("(%d).", i));
                            if (!FileUtils.isFileExists(fullName)) {
                                break;
                            }
                        }
                    }
                    File file = new File(fullName);
                    Utility.copyFile(input, file);
                    addPdf(file.getAbsolutePath(), true);

                    EventLogger.logEvent("INCERTED_NOTE_DOC");
                    if (name.endsWith("pdf")) {
                        EventLogger.logEvent("INCERTED_NOTE_DOC_PDF");
                    } else if (name.endsWith("doc") || name.endsWith("docx")) {
                        EventLogger.logEvent("INCERTED_NOTE_DOC_WORD");
                    } else if (name.endsWith("xls") || name.endsWith("xlsx")) {
                        EventLogger.logEvent("INCERTED_NOTE_DOC_EXCEL");
                    } else if (name.endsWith("ppt") || name.endsWith("pptx")) {
                        EventLogger.logEvent("INCERTED_NOTE_DOC_PPT");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 258) {
                ArrayList<ImageFile> images = (ArrayList<ImageFile>) data.getSerializableExtra("arrayImages");
                for (ImageFile image : images) {
                    addImage(image.imagePath, true);
                }
                EventLogger.logEvent("INCERTED_NOTE_IMAGE");
            } else if (requestCode == 5) {
                try {
                    InputStream input = getContentResolver().openInputStream(data.getData());
                    String name = DocumentFile.fromSingleUri(mCtx, data.getData()).getName();
                    // Audio keeps the file's own name, reduced to its last path part, so a file
                    // with the same name already in the audio folder is overwritten.
                    File file = new File(AppDirs.getAudioDir() + File.separator + new File(String.valueOf(name)).getName());
                    Utility.copyFile(input, file);
                    TitledItem titledItem = new TitledItem();
                    titledItem.title = file.getAbsolutePath();
                    addRecord(titledItem, -1, true);

                    EventLogger.logEvent("INCERTED_NOTE_VOICE");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == PrefKeys.requestCodeWidgetStyle) {
                // it means it needs to notify widget.
                notifyWidgets();
            }
        }
    }

    /**
     * Opens the main screen and closes this one.
     */
    final void goHome() {
        MainActivity.start(mCtx);
        finish();
    }

    /**
     * An editor's parent is the root of its block, so this returns the block's index in the
     * column, or -1 if that view is not a child.
     */
    private int getCurrentEditIndex() {
        View et = (View) currentEditText.getParent();
        int index = binding.llContainer.indexOfChild(et);
        return index;
    }

    /**
     * Copies the URI to a temp JPEG, compresses it into the image folder, and deletes the temp
     * copy. Returns the compressed file's path, or an empty string if any step fails.
     */
    private String saveUriToFile(Uri uri) {
        try {
            Compressor compressor = new Compressor(mCtx);
            compressor.setDestinationDirectoryPath(AppDirs.getImageDir());
            InputStream input = getContentResolver().openInputStream(uri);
            String fileSrc = AppDirs.getTempDir() + File.separator + new Date().getTime() + ".jpg";
            File file = new File(fileSrc);
            Utility.copyFile(input, file);
            File compressed = compressor.compressToFile(file);
            FileUtils.delete(file);
            return compressed.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prepares a throwaway player just to read the length in milliseconds; on failure it returns
     * 0.
     */
    private long getAudioDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            long duration = player.getDuration();
            player.release();
            return duration;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Walks the blocks in order and returns the first non-empty editor text or checklist item
     * text, or an empty string if there is none. saveNote uses it for the default title, and
     * onKeyUp uses it to decide whether to save.
     */
    private String getFirstText() {
        int childCount = binding.llContainer.getChildCount();
        if (childCount > 0) {
            for (int n = 0; n < binding.llContainer.getChildCount(); n++) {
                View child = binding.llContainer.getChildAt(n);
                if ("type_edittext".equals(child.getTag())) {
                    AREditText editText = child.findViewById(R.id.arEditText);
                    String text = editText.getText().toString();
                    if (!Utility.isNullOrEmpty(text)) {
                        return text;
                    }
                } else if ("type_upcoming".equals(child.getTag())) {
                    RecyclerView rv = child.findViewWithTag("recycleView");
                    if (rv != null) {
                        UpcomingAdapter adapter = (UpcomingAdapter) rv.getAdapter();
                        ArrayList<ItemState> items = adapter.getItems();
                        for (ItemState state : items) {
                            if (!Utility.isNullOrEmpty(state.text)) {
                                return state.text;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Binds an editor after it gains focus. The toolbar is created only once per editor, and
     * editorWatcher is removed before being added so repeated focus never adds it twice.
     */
    private void bindEditor(AREditText editor) {
        styleHelper = new ARE_Style_Image(editor, null);
        if (editor.getToolbar() == null) {
            editor.setToolbar(createToolbar());
        }
        editor.removeTextChangedListener(editorWatcher);
        editor.addTextChangedListener(editorWatcher);

        editor.setOnSelectionChangedListener(new AREditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                // In edit mode, a range selection swaps the insert toolbar for the font bar and
                // syncs its buttons; a collapsed cursor brings the insert toolbar back.
                if (!isEditMode) {
                    return;
                }
                EventLogger.logEvent("LONGPRESS_TEXT");
                if (selEnd > selStart) {
                    binding.includeToolbar.rootView.setVisibility(View.GONE);
                    binding.llFontConfig.setVisibility(View.VISIBLE);
                    updateStyleButtons(currentEditText);
                } else {
                    binding.includeToolbar.rootView.setVisibility(View.VISIBLE);
                    binding.llFontConfig.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Always reports RESULT_OK to the caller and reopens the main screen at this note when one
     * exists. The save counter rises once if any save ran, and trackSaveCount runs on every exit.
     */
    @Override
    public void onBackPressed() {
        if (!backFromOkButton) {
            EventLogger.logEvent("RETURN2HOME_FROM_SOFTKEY");
        }

        setResult(RESULT_OK);
        if(isSaving){
            int count = SPUtils.getInstance().getInt(PrefKeys.saveNoteCount, -1);
            SPUtils.getInstance().put(PrefKeys.saveNoteCount, count+1);
        }
        if (note != null) {
            MainActivity.startWithIds(mCtx, note.noteId, note.folderId);
        }

        trackSaveCount();
        super.onBackPressed();
    }

    /**
     * Reads the launch extras and inflates the binding before super.onBaseCreate, so the later
     * setup steps find both ready.
     */
    @Override
    public void onBaseCreate() {
        folderId = getIntent().getLongExtra("folderId", 0);
        noteId = getIntent().getLongExtra("noteId", 0);
        createDate = getIntent().getLongExtra("createDate", 0);
        keyword = getIntent().getStringExtra("keyword");
        // if it is a new note, then it can insert at once.
        hasNewItem = noteId > 0 ? false : true;

        if ("appWidget".equals(getIntent().getStringExtra("from"))) {
            EventLogger.logEvent("EX_ENTRYNOTE_FROM_WIDGET");
        }

        AppState.currentFolderId = folderId;
        StatusBarUtil.setColor(this, Color.parseColor("#000000"), 1);
        int decorAttrs = getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips the light-status-bar flag: if it was set it is cleared, and if it was clear it
        // is set.
        getWindow().getDecorView().setSystemUiVisibility(decorAttrs ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityNoteDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.onBaseCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is stopped and released here only while it is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // An open popup takes the key first: it is dismissed and the event is consumed.
        if (openPopup != null) {
            if (openPopup.isShowing()) {
                openPopup.dismiss();
                return true;
            }
        }
        // Back in edit mode saves the note when it has any text; the key is still passed on
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditMode) {
                String text = getFirstText();
                // auto save when the note has text.
                if (!Utility.isNullOrEmpty(text)) {
                    saveNoteAndExit();
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once calendar access is granted, a broadcast with PrefKeys.actionGetCalendarPermission
        // announces it.
        if (requestCode == PrefKeys.requestCodeCalendarPermission) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(PrefKeys.actionGetCalendarPermission);
                sendBroadcast(intent);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Runs every time the screen resumes. Shared content is imported, and the first-edit guide may
     * appear. An open ad is shown only when the guide did not appear this time, the rate prompt
     * has been shown before, and AppState.showAdFlag is set; the flag is then cleared so it shows
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        afterResume();
        handleIntentExtras();
        boolean show = showGuideIfNeeded();
        boolean rateShown = SPUtils.getInstance().getBoolean(PrefKeys.hasShowedRate, false);
        show = !show;
        if (show && rateShown && AppState.showAdFlag) {
            GoogleAdsUtils.getInstance().showOpenAdIfAvailable(this);
            AppState.showAdFlag = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved bundle is marshalled only to measure its size; above 921600 bytes it is
        // emptied entirely, so nothing is restored from it.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(outState);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        if (bytes.length > 921600) {
            outState.clear();
        }
    }


    /**
     * Empty; onResume calls it right after super.onResume and before shared content is handled.
     */
    public void afterResume() {
    }
}
