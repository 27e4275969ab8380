/*
 * Lets the user choose a sort order string from the rows in optionContainer, where each row's tag
 * is the order it stands for, and reports that string on confirm. show loads the saved order to
 * mark the current row. Row taps only update selectedOrder and the radio icons; the value is
 * passed on only at confirm, and this dialog does not write the preference itself.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogSortBinding;
import com.jaltavel.v1.vo.PrefKeys;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class SortOrderDialog extends BaseDialog {

    DialogSortBinding binding;
    /**
     * Starts empty and is replaced by the saved order when show runs.
     */
    String selectedOrder = "";

    public SortOrderDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogSortBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void show(IOnClickCallback<T> callback) {
        super.show(callback);

        if (contentView == null) {
            return;
        }

        fitContentHeight();
        bindItemClicks();
        binding.btnCancel.setOnClickListener(v -> dismissDialog());
        binding.btnConfirm.setOnClickListener((v) -> {
            dismissDialog();
            // Reports whatever order is selected at that moment, which is the saved one if no row
            // was tapped.
            this.clickCallback.onClick(selectedOrder);
        });

        // Falls back to "orderNum desc" when no order has been saved.
        selectedOrder = SPUtils.getInstance().getString(PrefKeys.sortTypeKey, "orderNum desc");
        updateRadioStates(selectedOrder);
    }

    private void bindItemClicks() {
        for (int i = 0; i < binding.optionContainer.getChildCount(); i++) {
            View row = binding.optionContainer.getChildAt(i);
            row.setOnClickListener(v -> {
                String tag = Utility.getSafeString(v.getTag());
                selectedOrder = tag;
                updateRadioStates(tag);
            });
        }
    }

    /**
     * Checks the radio icon of each row whose tag equals the given string and clears the rest.
     * Only LinearLayout rows are touched, and each one must have an ImageView as its first child
     * or the cast fails.
     */
    private void updateRadioStates(String tag) {

        for (int i = 0; i < binding.optionContainer.getChildCount(); i++) {
            View v = binding.optionContainer.getChildAt(i);
            String tagCurrent = Utility.getSafeString(v.getTag());
            if (!(v instanceof LinearLayout)) {
                continue;
            }

            LinearLayout row = (LinearLayout) v;
            ImageView iv = (ImageView) row.getChildAt(0);
            if (tagCurrent.equals(tag)) {
                iv.setImageResource(R.mipmap.ic_radio_checked);
            } else {
                iv.setImageResource(R.mipmap.ic_radio_normal);
            }
        }
    }
}
