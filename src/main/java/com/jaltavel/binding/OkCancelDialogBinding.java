/*
 * Binds the dialog_ok_cancel layout to a holder that exposes its LinearLayout root and two
 * TextView buttons. Both inflate overloads end in bind, which looks up each required view by id
 * inside the root and stops at the first one that is absent. A holder is therefore built only when
 * every field can be set, and only through these static methods.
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

public final class OkCancelDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private OkCancelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OkCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OkCancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is always false here, but a non-null parent still lets the root's layout
        // params be computed for it; the add below happens by hand only when requested.
        View root = inflater.inflate(R.layout.dialog_ok_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OkCancelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView btnCancel = rootView.findViewById(id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            TextView btnConfirm = rootView.findViewById(id = R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            return new OkCancelDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm);
        }
        // id still holds the last id assigned before the break, so the message names the first
        // missing view, e.g. btn_confirm when btn_cancel was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
