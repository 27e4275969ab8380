/*
 * Shows a centered dialog with a message, a cancel button that only closes it and a confirm button
 * that closes it and then calls the callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.MessageDialogBinding;

/**
 * 显示一条消息，带取消和确认按钮的对话框。
 */
public class MessageDialog extends BaseDialog {
    MessageDialogBinding messageBinding;

    public MessageDialog(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {

        messageBinding = MessageDialogBinding.inflate(LayoutInflater.from(context));
        return messageBinding.getRoot();
    }


    public <T> void showMessage(String msg, IOnClickCallback<T> confirmCallback) {
        super.setupButtons(confirmCallback);
        // If the base setup produced no content view, the dialog is neither shown nor wired.
        if (contentView == null) {
            return;
        }

        showCentered();
        messageBinding.tvMessage.setText(msg);
        messageBinding.btnCancel.setOnClickListener((v) -> {
            dismissDialog();
        });
        messageBinding.btnConfirm.setOnClickListener((v) -> {
            dismissDialog();
            // The callback always receives null, so it learns only that confirm was pressed.
            confirmCallback.onClick(null);
        });
    }

}
