/*
 * Static shortcuts that each build one dialog or popup and pass the call's arguments to that
 * widget's setup or show method. Only showRecordPopup and getAppTitle return a value;
 * showRecordPopup returns the popup it showed. showFacePopup and showBackgroundPicker show a
 * fragment through a FragmentManager under a fixed tag. getAppTitle shows nothing and only
 * rewrites a string resource with the app's name.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telritor.bytshlib.R;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.ItemEntry;
import com.jaltavel.v1.vo.NoteFontStyle;
import com.jaltavel.v1.vo.Note;

import java.io.File;

/**
 * 对话框启动器。使用时通过静态方法启动对话框。
 * 此类可以使代码更加紧凑一些。
 */
public class DialogLauncher {

    /**
     * Every method builds a new dialog or popup per call, so two calls show two instances. This one
     * opens a ChoicePopup.
     */
    public static void showImageSizePopup(Context context, View anchorView, IOnClickCallback clickCallback) {
        new ChoicePopup(context).setupControls(anchorView, clickCallback);
    }


    /**
     * mode is passed through unchanged; its meaning is set by PasswordLockDialog.show.
     */
    public static void showPasswordLock(Context context, int mode, View view, IOnClickCallback clickCallback) {
        new PasswordLockDialog(context).show(mode, view, clickCallback);
    }

    public static void showNotePopup(Context context, View anchorView, Note note) {
        new NoteInfoView(context).bindNote(anchorView, note);
    }

    public static void showFileTypePicker(Context context, View anchorView, IOnClickCallback menuClick) {
        new FileTypePicker(context).setupControls(anchorView, menuClick);
    }

    /**
     * Like showIntroDialog and showTutorialDialog, this takes no callback, so the dialog reports
     * nothing back to the caller.
     */
    public static void showRatingDialog(Context context) {
        new RateUsDialog(context).setupViews();
    }

    /**
     * Replaces every TidyNotes in the resource text, case-sensitively, with the app_name string
     * stripped of spaces. With app_name "My Notes", "About TidyNotes" becomes "About MyNotes".
     * app_name is read through the library R class imported here, and both strings come from the
     * application instance, not from a caller's Context.
     */
    public static String getAppTitle(int resId) {
        return MyApplication.getInstance().getString(resId).replace("TidyNotes", MyApplication.getInstance().getString(R.string.app_name).replace(" ", ""));
    }

    /**
     * Opens a DateFormatPicker; confirmCallback goes to its show.
     */
    public static void showDateFormatPicker(Context context, IOnClickCallback confirmCallback) {
        new DateFormatPicker(context).show(confirmCallback);
    }

    public static void showIntroDialog(Context context) {
        new IntroDialog(context).setupViews();
    }

    /**
     * immediately and inputCallback go straight to ConfirmPopup.showConfirm.
     */
    public static void showConfirmPopup(Context context, String message, boolean immediately, IOnClickCallback inputCallback) {
        new ConfirmPopup(context).showConfirm(message, immediately, inputCallback);
    }

    public static void showFilePreview(Context context, File selectedFile) {
        new FilePreviewDialog(context).showFile(selectedFile);
    }

    /**
     * Opens a BackupRestoreDialog that runs the task chosen by isCloud and type.
     */
    public static void showBackupRestoreDialog(
        Context context,
        boolean isCloud,
        int type,
        String path,
        IOnClickCallback callback
    ) {
        new BackupRestoreDialog(context).showAndStart(isCloud, type, path, callback);
    }

    /**
     * tagId, tagName and kind go unchanged to TagPickerPopup.showTagEditor.
     */
    public static void showTagDialog(Context context, long tagId, String tagName, int kind, IOnClickCallback tagSubmitCallback) {
        new TagPickerPopup(context).showTagEditor(tagId, tagName, kind, tagSubmitCallback);
    }

    public static void showLanguageDialog(Context context, IOnClickCallback callback) {
        new LanguagePopup(context).show(callback);
    }

    public static void showColorPickerDialog(Context context, int colorType, IOnClickCallback callback) {
        new ColorPickerDialog(context).showColorPicker(colorType, callback);
    }

    public static void showColorPalette(Context context, final IOnClickCallback<ItemEntry> callback) {
        new ColorPaletteDialog(context).show(callback);
    }

    public static void showViewModeDialog(Context context, IOnClickCallback callback) {
        new ViewModeDialog(context).show(callback);
    }

    public static void showMessageDialog(Context context, String msg, IOnClickCallback confirmCallback) {
        // The confirm button dismisses and then calls confirmCallback with null; cancel only
        // dismisses.
        new MessageDialog(context).showMessage(msg, confirmCallback);
    }

    public static void showFacePopup(Context context, View anchorView, FragmentManager manager, IOnClickCallback callback) {
        // The callback is set before show so it is in place when the dialog delivers a pick;
        // "POPUP_FACE" is the fragment tag.
        FacePickerDialog facePickerDialog = new FacePickerDialog();
        facePickerDialog.setCallback(callback);
        facePickerDialog.show(manager, "POPUP_FACE");
    }

    public static void showOkCancelDialog(Context context, IOnClickCallback confirmCallback) {
        // Bottom-anchored counterpart of showMessageDialog with no message: confirm dismisses and
        // calls back with null.
        new OkCancelDialog(context).setupButtons(confirmCallback);
    }

    public static void showReminderDialog(Context context, Note note, IOnClickCallback onClickCallback) {
        new ReminderDialog(context).show(note, onClickCallback);
    }

    /**
     * 显示通用选择对话框。
     *
     * @param context       上下文。
     * @param selectIndex   已选择的索引。
     * @param clickCallback 选择回调。
     */
    public static void showSelectDialog(Context context, int selectIndex, IOnClickCallback clickCallback) {
        new SingleChoiceDialog(context).show(selectIndex, clickCallback);
    }

    public static void showShareDialog(Context context, IOnClickCallback<String> itemCallback) {
        // Opens the same ExportTypeDialog as showExportDialog; only the callback's declared type
        // differs.
        new ExportTypeDialog(context).show(itemCallback);
    }

    public static void showSortDialog(Context context, IOnClickCallback menuClick) {
        new SortOrderDialog(context).show(menuClick);
    }

    public static void showTimePicker(Context context, int hour, int minute, IOnClickCallback pickerCallback) {
        new TimePickerDialog(context).show(hour, minute, pickerCallback);
    }

    public static void showExportDialog(Context context, IOnClickCallback onClickCallback) {
        new ExportTypeDialog(context).show(onClickCallback);
    }

    public static void showTutorialDialog(Context context) {
        new TutorialDialog(context).setupViews();
    }

    /**
     * setupControls has already run showAtAnchor and wired the buttons by the time the popup is
     * returned, so the caller holds a live popup.
     */
    public static AudioRecordPopup showRecordPopup(Context context, View anchorView, IOnClickCallback callback) {
        AudioRecordPopup recordPopup = new AudioRecordPopup(context);
        recordPopup.setupControls(anchorView, callback);
        return recordPopup;
    }

    public static void showImagePopup(Context context, View anchorView, IOnClickCallback onClickCallback) {
        new ImagePopup(context).setupControls(anchorView, onClickCallback);
    }


    public static void showBackgroundPicker(Context context, FragmentManager manager, IOnClickCallback callback) {
        BackgroundPickerDialog backgroundPickerDialog = new BackgroundPickerDialog();
        backgroundPickerDialog.setCallback(callback);
        // Shown under the fragment tag "POPUP_BACKGROUND_IMAGE", with the callback attached first
        // as in showFacePopup.
        backgroundPickerDialog.show(manager, "POPUP_BACKGROUND_IMAGE");
    }

    public static void showColorPopup(Context context, View anchorView, IOnClickCallback callback) {
        new ColorPopup(context).setupControls(anchorView, callback);
    }

    public static void showTextStylePopup(Context context, View anchorView, NoteFontStyle fontStyle, IOnClickCallback clickCallback) {
        // The given fontStyle is passed to show together with the anchor.
        new TextStylePopup(context).show(anchorView, fontStyle, clickCallback);
    }
}
