/*
 * Gives typed access to the title, backup and cancel labels of the dialog_backup_tips layout.
 * Callers reach bind either directly or through inflate, which inflates the layout and optionally
 * attaches it to a parent. bind searches for the container and the three labels in a fixed order.
 * A missing child ends the search with an exception that names that child.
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

/**
 * <pre>
 *      desc   : 备份提示的通用绑定
 * </pre>
 */

public final class BackupTipsBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBackup;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    private BackupTipsBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout llContainer, @NonNull TextView tvBackup,
                              @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvBackup = tvBackup;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Layout parameters come from the parent, but attachment is left to the explicit addView
        // below so the binding's root is always the inflated layout.
        View root = inflater.inflate(R.layout.dialog_backup_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each id is recorded before, or at the moment of, its failed search, so the exception
        // names the failing view. With tv_cancel absent, the container and tv_backup lookups
        // succeed, the tv_cancel lookup returns null, and the message names tv_cancel.
        missingId: {
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                id = R.id.ll_container;
                break missingId;
            }

            // Assigning id inside the argument keeps id current without a separate statement in
            // each null branch.
            TextView tvBackup = rootView.findViewById(id = R.id.tv_backup);
            if (tvBackup == null) {
                break missingId;
            }

            TextView tvCancel = rootView.findViewById(id = R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all four lookups succeeded. The cast needs the root to be a
            // LinearLayout.
            return new BackupTipsBinding((LinearLayout) rootView, llContainer, tvBackup, tvCancel,
                    tvTitle);
        }
        // The resource name is resolved only on failure, so successful binds never look up names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
