/*
 * Binds the popup_record layout into a holder of seven views: a close image, done and import-file
 * labels, a LinearLayout used as the record button, an icon, and duration and action labels. Both
 * inflate overloads produce the root without attaching it and pass it to bind. bind resolves the
 * views in declaration order and stops at the first absent id, throwing NullPointerException with
 * that id's resource name. The holder cannot change once built, because its fields are assigned
 * only in the private constructor.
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

public final class RecordPopupBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final TextView btnImportFile;

    /**
     * Declared as LinearLayout, so the btn_record id must sit on a LinearLayout in the layout, or
     * the lookup's assignment throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnRecord;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvRecordAction;

    private RecordPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnDone, @NonNull TextView btnImportFile,
            @NonNull LinearLayout btnRecord, @NonNull ImageView ivRecord,
            @NonNull TextView tvDuration, @NonNull TextView tvRecordAction) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.btnImportFile = btnImportFile;
        this.btnRecord = btnRecord;
        this.ivRecord = ivRecord;
        this.tvDuration = tvDuration;
        this.tvRecordAction = tvRecordAction;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent is used only for layout params here; attaching waits until after
        // inflation so that root is the layout root.
        View root = inflater.inflate(R.layout.popup_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The same btn_close and btn_done ids are also bound in the password-lock layout, but
            // the search is scoped to rootView, so only this popup's views match.
            ImageView btnClose = rootView.findViewById(id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            TextView btnDone = rootView.findViewById(id = R.id.btn_done);
            if (btnDone == null) {
                break missingId;
            }

            TextView btnImportFile = rootView.findViewById(id = R.id.btn_import_file);
            if (btnImportFile == null) {
                break missingId;
            }

            LinearLayout btnRecord = rootView.findViewById(id = R.id.btn_record);
            if (btnRecord == null) {
                break missingId;
            }

            ImageView ivRecord = rootView.findViewById(id = R.id.iv_record);
            if (ivRecord == null) {
                break missingId;
            }

            TextView tvDuration = rootView.findViewById(id = R.id.tv_duration);
            if (tvDuration == null) {
                break missingId;
            }

            TextView tvRecordAction = rootView.findViewById(id = R.id.tv_record_action);
            if (tvRecordAction == null) {
                break missingId;
            }

            return new RecordPopupBinding((LinearLayout) rootView, btnClose, btnDone, btnImportFile,
                    btnRecord, ivRecord, tvDuration, tvRecordAction);
        }
        // id holds whichever lookup failed; e.g. a missing tv_duration leaves R.id.tv_duration,
        // which getResourceName converts for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
