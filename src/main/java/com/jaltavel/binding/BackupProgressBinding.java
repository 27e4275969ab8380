/*
 * Gives typed access to the progress indicator and the two text labels of the
 * dialog_backup_progress layout. inflate creates the view tree and delegates to bind, which checks
 * the required children in order. bind either returns the binding or throws, naming the first
 * child it could not find. The progress field is a Material LinearProgressIndicator, so callers
 * drive it through that library's API.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 备份进度的通用绑定
 * </pre>
 */

public final class BackupProgressBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearProgressIndicator progress;
    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTips;

    private BackupProgressBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout llContainer,
                                  @NonNull LinearProgressIndicator progress,
                                  @NonNull TextView tvProgress, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is kept false so the inflater only borrows the parent's layout parameters,
        // and the explicit addView below decides attachment.
        View root = inflater.inflate(R.layout.dialog_backup_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupProgressBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup sets id in its null branch, while the later ones set id inline before
        // searching. Either way, id names the view that was not found when control breaks out. For
        // example, a layout lacking tv_tips fails with tv_tips in the message, after the
        // container, progress and tv_progress lookups succeed.
        missingId: {
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                id = R.id.ll_container;
                break missingId;
            }

            // findViewById's result is cast to the declared type on assignment, so an element with
            // this id that is not a LinearProgressIndicator throws ClassCastException rather than
            // taking the missing-view path.
            LinearProgressIndicator progress = rootView.findViewById(id = R.id.progress);
            if (progress == null) {
                break missingId;
            }

            TextView tvProgress = rootView.findViewById(id = R.id.tv_progress);
            if (tvProgress == null) {
                break missingId;
            }

            TextView tvTips = rootView.findViewById(id = R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new BackupProgressBinding((LinearLayout) rootView, llContainer, progress,
                    tvProgress, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
