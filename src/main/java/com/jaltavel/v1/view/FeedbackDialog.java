/*
 * Shows a bottom dialog where the user types feedback and sends it. The send button is enabled
 * only while the text field holds text. On send the dialog closes and a thanks toast appears. The
 * text then goes with the app version to FeedbackService on a new thread, whose outcome the user
 * never sees.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.service.FeedbackService;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * 信息反馈对话框。
 */

public class FeedbackDialog extends BaseDialog {

    public FeedbackDialog(Context context) {
        super(context);
    }

    /**
     * Each send starts its own thread, so submitFeedback does not run on the UI thread; content is
     * captured by the Runnable.
     */
    private void sendFeedback(String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FeedbackService.getInstance().submitFeedback(content, Utility.getAppVersion(context));
            }
        }).start();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        if (contentView == null) {
            return;
        }
        showAtBottom();
        View sendButton = contentView.findViewById(R.id.tv_send);
        EditText contentEdit = contentView.findViewById(R.id.et_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every edit, so clearing the field disables the button again.
                sendButton.setEnabled(contentEdit.getText().length() > 0);
            }
        });
        contentView.findViewById(R.id.img_close).setOnClickListener((view) -> {
            dialog.dismiss();
        });
        sendButton.setOnClickListener((view) -> {
            // Checked again on click because the enabled state only changes after an edit.
            if (Utility.isNullOrEmpty(contentEdit.getText().toString())) {
                Utility.toastMakeError(context, context.getResources().getString(R.string.feedback_no_text));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("content", contentEdit.getText().toString());
                // The toast is shown before the submission starts, so it does not depend on
                // whether sending works.
                dialog.dismiss();
                Utility.toastMakeSuccess(context, context.getResources().getString(R.string.thanks_your_feedback));
                sendFeedback(contentEdit.getText().toString());
            }
        });
    }
}
