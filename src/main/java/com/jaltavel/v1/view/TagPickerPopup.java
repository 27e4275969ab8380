/*
 * Shows a name-entry dialog, checks the typed name against NoteDatabase, and hands it to the
 * callback. showTagEditor wires preset shortcuts and chooses hint, title and button texts from
 * kind and id. When name equals a fixed marker string, it lists the existing tags through
 * populateTags instead of using name as the hint. OK rejects an empty or already used name with an
 * error toast. Otherwise it hides the keyboard, dismisses the dialog, and passes the text on.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogTagEditorBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.custom.FlowLayout;
import com.jaltavel.v1.vo.Tag;

import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Name dialog for categories (kind 1) and tags (kind 2). An id above 0 selects rename
 * texts, and an id of 0 counts as create.
 */
public class TagPickerPopup extends BaseDialog {
    DialogTagEditorBinding viewBinding;

    public TagPickerPopup(Context cxt) {
        super(cxt);
    }

    @Override
    public View createContentView() {
        viewBinding = DialogTagEditorBinding.inflate(LayoutInflater.from(context));
        return viewBinding.getRoot();
    }

    public <T> void showTagEditor(long id, String name, int kind, final IOnClickCallback<T> onClickCallback) {
        super.setupButtons(onClickCallback);
        if (dialog == null)
            return;
        show();

        // Each TextView child of llPresets copies its text into the name field when tapped; other
        // kinds of child are skipped.
        for (int i=0; i<viewBinding.llPresets.getChildCount(); i++) {
            View child = viewBinding.llPresets.getChildAt(i);
            if (child instanceof TextView) {
                child.setOnClickListener(v->viewBinding.etName.setText(((TextView)v).getText()));
            }
        }
        
        // For any name other than the marker, that name becomes the hint. For the marker, the tag
        // list is shown and the layout's hint stays.
        if (!"____tag_tag_add_note_^&%0001____!".equals(name))
            viewBinding.etName.setHint(Utility.getSafeString(name));
        else {
            viewBinding.flowTags.setVisibility(View.VISIBLE);
            populateTags();
        }

        // Kind 1 with id 0 keeps the layout's title, button and presets. Kind 2 with id 0 sets the
        // new-tag texts, and its hint replaces the one set above. Any other kind leaves all texts
        // as they are.
        if (kind == 1) {
            if (id > 0) {
                viewBinding.tvTitle.setText(R.string.update_category);
                viewBinding.tvOk.setText(R.string.rename);
                viewBinding.llPresets.setVisibility(View.GONE);
            }
        } else if (kind == 2) {
            if (id > 0) {
                viewBinding.tvTitle.setText(R.string.rename_tag);
                viewBinding.tvOk.setText(R.string.rename);
                viewBinding.llPresets.setVisibility(View.GONE);
            } else {
                viewBinding.tvTitle.setText(R.string.new_tag);
                viewBinding.etName.setHint(R.string.input_new_tag_here);
            }
        }

        viewBinding.tvCancel.setOnClickListener(v->{
            dismissDialog();
        });

        viewBinding.tvOk.setOnClickListener(v->{
            // The name is read when OK is tapped, not when the dialog opens.
            String str = viewBinding.etName.getText().toString();
            // create is true only for id 0, so a negative id gets neither create handling nor
            // rename texts.
            boolean create = (id == 0);
            if (kind == 1) {
                if (Utility.isNullOrEmpty(str)) {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.input_category));
                    return;
                }

                if (NoteDatabase.getInstance().isFolderNameTaken(create, str, id)) {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.category_exist));
                    return;
                }
            } else if (kind == 2) {
                // In marker mode the duplicate check below is skipped, so a name picked from the
                // existing tags is accepted.
                if (Utility.isNullOrEmpty(str)) {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.input_tag_name));
                    return;
                }

                // check if tag name exists
                if (!"____tag_tag_add_note_^&%0001____!".equals(name) && NoteDatabase.getInstance().isTagNameTaken(str, id)) {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.tag_exist));
                    return;
                }
            }

            // The keyboard is hidden before the dialog is dismissed. The text is passed on exactly
            // as typed, without trimming.
            Utility.hiddenInput(context, viewBinding.etName);
            dismissDialog();
            clickCallback.onClick(str);
        });

        // Focus is requested 50 ms later, after show() has run, rather than straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.etName.requestFocus();
            }
        }, 50);
    }

    /**
     * Adds one styled, clickable TextView for each stored tag to flowTags. Tapping one fills the
     * name field and puts the cursor at its end.
     */
    private void populateTags() {
        List<Tag> allTags = NoteDatabase.getInstance().findAllTags();
        // 16dp of side padding and a fixed row height of 32dp, converted to pixels.
        int padding = Utility.dip2px(context, 16);
        int height = Utility.dip2px(context, 32);

        for (Tag tagItem : allTags) {
            TextView textView = new TextView(context);
            textView.setPadding(padding, 0, padding, 0);
            textView.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, height));
            textView.setBackgroundResource(R.drawable.shape_tag_style);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#76828B"));
            textView.setText(tagItem.tagName);
            textView.setTag(tagItem);
            textView.setOnClickListener(v->{
                Tag tag = (Tag)v.getTag();
                viewBinding.etName.setText(tag.tagName);
                viewBinding.etName.setSelection(tag.tagName.length());
            });
            viewBinding.flowTags.addView(textView);
        }

        // With no tags, svTags and llInput keep their layout settings. With tags, the scroll area
        // is shown and llInput's margins are zeroed.
        if (allTags.size() > 0) {
            viewBinding.svTags.setVisibility(View.VISIBLE);
            // cap the tag area at 160dp once it has been laid out
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after 100 ms so flowTags has a measured height. At 160dp or less,
                    // svTags keeps its current layout params.
                    if (viewBinding.flowTags.getHeight() > Utility.dip2px(context, 160)) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(context, 160));
                        lp.setMargins(0, Utility.dip2px(context, 16), 0, 0);
                        viewBinding.svTags.setLayoutParams(lp);
                    }
                }
            }, 100);

            ((LinearLayout.LayoutParams)viewBinding.llInput.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }
}
