/*
 * Binds dialog_sort to its cancel and confirm TextViews and a LinearLayout looked up as
 * option_container. inflate produces the detached tree, optionally attaching it to a parent, and
 * then calls bind. bind looks up the three children in order, returning a populated instance or
 * throwing with the first absent ID.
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

public final class DialogSortBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LinearLayout optionContainer;

    /**
     * The constructor is private, so every instance comes from bind after all three views have
     * been found. The public fields can then be read without null checks.
     */
    private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull LinearLayout optionContainer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.optionContainer = optionContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView btnCancel = rootView.findViewById(id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            // This layout uses btn_confirm where the single-choice layout uses btn_ok. Each
            // binding resolves IDs only inside its own tree, so the shared btn_cancel and
            // option_container IDs do not conflict.
            TextView btnConfirm = rootView.findViewById(id = R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            LinearLayout optionContainer = rootView.findViewById(id = R.id.option_container);
            if (optionContainer == null) {
                break missingId;
            }

            return new DialogSortBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    optionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
