/*
 * Confirmation dialog with a message, a cancel action and a confirm action. showConfirm shows the
 * dialog and uses the message as its title, switching the confirm label to the restore text when
 * asked. Cancel only dismisses, while confirm dismisses and then calls the callback with null.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.BackupTipsBinding;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class ConfirmPopup extends BaseDialog {
    BackupTipsBinding viewBinding;

    public ConfirmPopup(Context cxt) {
        super(cxt);
    }

    @Override
    public View createContentView() {
        viewBinding = BackupTipsBinding.inflate(LayoutInflater.from(context));
        return viewBinding.getRoot();
    }

    public <T> void showConfirm(String message, boolean immediately, final IOnClickCallback<T> onClickCallback) {
        super.setupButtons(onClickCallback);
        // setupButtons can leave dialog null; nothing is shown then.
        if (dialog == null)
            return;
        show();
        viewBinding.tvTitle.setText(message);

        // When immediately is false, the confirm button keeps the label from its layout.
        if (immediately) {
            viewBinding.tvBackup.setText(R.string.restore_immediately);
        }

        viewBinding.tvCancel.setOnClickListener(v->{
            dismissDialog();
        });

        // The callback runs only after the dialog is gone and receives no value.
        viewBinding.tvBackup.setOnClickListener(v->{
            dismissDialog();
            onClickCallback.onClick(null);
        });
    }
}
