/*
 * Lets the user pick at most one option from the children of optionContainer, each marked by an
 * integer tag, and returns that tag on OK. show marks the child whose tag equals selectedIndex.
 * Tapping a child clears the others and toggles it, and cancel dismisses without calling back.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogSingleChoiceBinding;

public class SingleChoiceDialog extends BaseDialog {

    DialogSingleChoiceBinding binding;
    /**
     * Tag of the selected option; 0 stands for no selection.
     */
    Integer selectedTag = 0;

    public SingleChoiceDialog(Context context ) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogSingleChoiceBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void show(int selectedIndex, IOnClickCallback<T> callback) {
        super.show(callback);

        if (contentView == null) {
            return;
        }

        fitContentHeight();
        selectedTag = selectedIndex;

        for (int i = 0; i < binding.optionContainer.getChildCount(); i++) {
            View child = binding.optionContainer.getChildAt(i);
            child.setSelected(selectedIndex == Utility.getSafeInt32(child.getTag()));

            child.setOnClickListener((v) -> {
                clearOtherSelections(v);
                // Because this toggles, tapping the selected option again deselects it and
                // selectedTag falls back to 0. Tapping another option selects it and stores its
                // tag.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    selectedTag = Utility.getSafeInt32(v.getTag());
                } else {
                    selectedTag = 0;
                }
            });
        }

        binding.btnCancel.setOnClickListener(v -> dismissDialog());
        binding.btnOk.setOnClickListener((v) -> {
            // OK reports selectedTag as an Integer through the raw callback type, even when it is
            // 0.
            dismissDialog();
            ((IOnClickCallback) callback).onClick(selectedTag);
        });
    }

    private void clearOtherSelections(View ignoreView) {
        for (int i = 0; i < binding.optionContainer.getChildCount(); i++) {
            View child = binding.optionContainer.getChildAt(i);
            if (child != ignoreView) {
                child.setSelected(false);
            }
        }
    }
}
