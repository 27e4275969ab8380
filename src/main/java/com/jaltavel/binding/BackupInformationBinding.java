/*
 * Gives typed access to the close controls and the file name, size and modified-time labels of the
 * dialog_backup_information layout. The two inflate overloads funnel into bind, and bind is also
 * usable on a view that was inflated elsewhere. bind requires all six children to be present. Its
 * result is either a complete binding or an exception naming the first missing view.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 备份信息的通用绑定
 * </pre>
 */

public final class BackupInformationBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvModifiedTime;

    private BackupInformationBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
                                     @NonNull TextView tvClose, @NonNull TextView tvFileName,
                                     @NonNull TextView tvFileSize,
                                     @NonNull TextView tvModifiedTime) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvClose = tvClose;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvModifiedTime = tvModifiedTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupInformationBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with attachToRoot false yields correct layout
        // parameters without attaching, and addView then attaches only on request.
        View root = inflater.inflate(R.layout.dialog_backup_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupInformationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: img_close, ll_container, tv_close, tv_file_name,
        // tv_file_size, tv_modified_time. Because each assignment to id happens before its search,
        // a break always reports the view being searched. So if tv_file_size and tv_modified_time
        // are both missing, only tv_file_size appears in the message.
        missingId: {
            ImageView imgClose = rootView.findViewById(R.id.img_close);
            if (imgClose == null) {
                id = R.id.img_close;
                break missingId;
            }

            // The container has to be found for bind to succeed, and it is handed to the
            // constructor along with the other views.
            LinearLayout llContainer = rootView.findViewById(id = R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            TextView tvClose = rootView.findViewById(id = R.id.tv_close);
            if (tvClose == null) {
                break missingId;
            }

            TextView tvFileName = rootView.findViewById(id = R.id.tv_file_name);
            if (tvFileName == null) {
                break missingId;
            }

            TextView tvFileSize = rootView.findViewById(id = R.id.tv_file_size);
            if (tvFileSize == null) {
                break missingId;
            }

            TextView tvModifiedTime = rootView.findViewById(id = R.id.tv_modified_time);
            if (tvModifiedTime == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The root must be a
            // LinearLayout or the cast throws.
            return new BackupInformationBinding((LinearLayout) rootView, imgClose, llContainer,
                    tvClose, tvFileName, tvFileSize, tvModifiedTime);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // unchecked NullPointerException means callers are not forced to catch the failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
