/*
 * Shows a bottom-anchored dialog with cancel and confirm buttons. Cancel only closes it; confirm
 * closes it and then calls the callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.OkCancelDialogBinding;

/**
 * 带取消和确认按钮的对话框。
 */
public class OkCancelDialog extends BaseDialog {
    OkCancelDialogBinding okCancelBinding;

    public OkCancelDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        okCancelBinding = OkCancelDialogBinding.inflate(LayoutInflater.from(this.context));
        return okCancelBinding.getRoot();
    }

    /**
     * 创建对话框的按钮组合。
     */
    @Override
    public <T> void setupButtons(IOnClickCallback<T> confirmCallback) {
        // The base setup runs first; without a content view the method returns before showing or
        // wiring anything.
        super.setupButtons(confirmCallback);
        if (contentView == null) {
            return;
        }

        showAtBottom();

        okCancelBinding.btnCancel.setOnClickListener((v) -> {
            dismissDialog();
        });

        okCancelBinding.btnConfirm.setOnClickListener((v) -> {
            dismissDialog();
            // The callback gets null, as in MessageDialog, so it learns only that confirm was
            // pressed.
            confirmCallback.onClick(null);
        });
    }

}
