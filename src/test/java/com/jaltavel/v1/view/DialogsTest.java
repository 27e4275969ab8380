package com.jaltavel.v1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.ItemEntry;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.NoteFontStyle;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TitledItem;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DialogsTest {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    View anchor = activity.getWindow().getDecorView();
    List<Object> got = new ArrayList<>();
    IOnClickCallback<Object> cb = got::add;

    Note note() {
        Note note = new Note();
        note.noteContent = "[{\"type\":\"type_edittext\",\"content\":\"Hello world\"}]";
        return note;
    }

    @Test
    public void everyDialogOpens() {
        DialogLauncher.showInputDialog(activity, "f.zip", true, cb);
        DialogLauncher.showUserDialog(activity, cb::onClick);
        DialogLauncher.showOkCancelDialog(activity, cb);
        DialogLauncher.showMessageDialog(activity, "m", cb);
        DialogLauncher.showMenuPopup(activity, anchor, cb);
        DialogLauncher.showFacePopup(activity, anchor, activity.getSupportFragmentManager(), cb);
        LoadingProgressDialog progress = new LoadingProgressDialog(activity);
        progress.setupViews();
        progress.updateProgress(0.456f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loading45.6%", progress.progressText.getText().toString());
    }

    @Test
    public void choicesAreStored() {
        ViewModeDialog mode = new ViewModeDialog(activity);
        mode.show(cb);
        mode.binding.llCompact.performClick();
        mode.binding.btnOk.performClick();
        assertEquals(4, SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3));

        SPUtils.getInstance().put(PrefKeys.sortTypeKey, "noteDate desc");
        SortOrderDialog sort = new SortOrderDialog(activity);
        sort.show(cb);
        sort.binding.btnConfirm.performClick();

        ChoicePopup choice = new ChoicePopup(activity);
        choice.setupControls(anchor, cb);
        choice.viewBinding.tvOptionTwo.performClick();
        assertEquals(2, SPUtils.getInstance().getInt(PrefKeys.imageSizeKey, 0));

        ColorPickerDialog color = new ColorPickerDialog(activity);
        color.showColorPicker(1, cb);
        color.binding.gridColors.performItemClick(null, 4, 0);
        assertTrue(SPUtils.getInstance().getString(PrefKeys.lastUseFontColorKey, "").startsWith("#F32D21,"));
        assertEquals("[null, noteDate desc, null]", got.subList(0, 3).toString());
        assertEquals("#F32D21", ((ItemEntry) got.get(3)).name);
    }

    @Test
    public void pickersCallBack() {
        ExportTypeDialog export = new ExportTypeDialog(activity);
        export.show(cb);
        export.binding.optionPdf.performClick();
        SingleChoiceDialog repeat = new SingleChoiceDialog(activity);
        repeat.show(7, cb);
        repeat.binding.optionContainer.getChildAt(3).performClick();
        repeat.binding.btnOk.performClick();
        TagPickerPopup tag = new TagPickerPopup(activity);
        tag.showTagEditor(0, "____tag_tag_add_note_^&%0001____!", 2, cb);
        tag.viewBinding.etName.setText("Work");
        tag.viewBinding.tvOk.performClick();
        TextStylePopup style = new TextStylePopup(activity);
        style.show(anchor, new NoteFontStyle(), cb);
        style.viewBinding.tvOk.performClick();
        assertEquals("[pdf, 31, Work]", got.subList(0, 3).toString());
        assertEquals(4, got.size());

        NoteInfoView info = new NoteInfoView(activity);
        info.bindNote(anchor, note());
        assertEquals("11", info.binding.charCountText.getText().toString());
        assertEquals("2", info.binding.wordCountText.getText().toString());
    }

    @Test
    public void recordingIsSaved() {
        AudioRecordPopup record = DialogLauncher.showRecordPopup(activity, anchor, cb);
        record.recordBinding.btnRecord.performClick();
        record.recordBinding.btnDone.performClick();
        assertTrue(((TitledItem) got.get(0)).title.endsWith(".m4a"));
        assertTrue(!record.isShowing());
    }
}
