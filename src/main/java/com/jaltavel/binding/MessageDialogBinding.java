/*
 * Binds the message dialog layout: a LinearLayout root with cancel and confirm TextViews and a
 * message TextView. inflate builds R.layout.dialog_message and hands the root to bind. bind
 * returns a binding only when all three ids resolve, and otherwise throws NullPointerException
 * naming the first missing one.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class MessageDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvMessage;

    private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the returned view is the dialog's own root, the view bind casts. An
        // attachToParent of true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set inside each findViewById argument, so a break leaves it pointing at the failed
        // lookup. Example: with btn_confirm absent, the second break fires and the message names
        // btn_confirm even if tv_message is also missing.
        missingId: {
            TextView btnCancel = rootView.findViewById(id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            TextView btnConfirm = rootView.findViewById(id = R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            TextView tvMessage = rootView.findViewById(id = R.id.tv_message);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after the three lookups succeed. Another root
            // type throws ClassCastException.
            return new MessageDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
