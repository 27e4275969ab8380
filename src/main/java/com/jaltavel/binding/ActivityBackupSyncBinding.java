/*
 * Wraps an inflated activity_backup_sync layout and exposes its LinearLayout root plus eleven
 * child views as final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind looks up
 * each required ID in a fixed order and throws on the first one absent. Once built, an instance
 * never changes; the views it holds stay part of whatever hierarchy the root is in.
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
 * Holds the views of R.layout.activity_backup_sync; the root must be a LinearLayout.
 */
public final class ActivityBackupSyncBinding {

    /**
     * The same view object that was passed to bind, kept under its LinearLayout type; getRoot
     * hands it back so the caller can attach or display it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view below is non-null by construction, because bind throws before calling the
     * constructor if any lookup fails.
     */
    @NonNull
    public final TextView btnDriveBackup;

    @NonNull
    public final TextView btnDriveRestore;

    @NonNull
    public final TextView btnDriveSync;

    @NonNull
    public final TextView btnEmailBackup;

    @NonNull
    public final TextView btnLocalBackup;

    @NonNull
    public final TextView btnLocalRestore;

    @NonNull
    public final LinearLayout layoutAccount;

    @NonNull
    public final LinearLayout layoutLocalBackup;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvBackupTime;

    @NonNull
    public final TextView tvLocalBackupPath;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument here is
     * null.
     */
    private ActivityBackupSyncBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDriveBackup, @NonNull TextView btnDriveRestore,
            @NonNull TextView btnDriveSync, @NonNull TextView btnEmailBackup,
            @NonNull TextView btnLocalBackup, @NonNull TextView btnLocalRestore,
            @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutLocalBackup,
            @NonNull TextView tvAccount, @NonNull TextView tvBackupTime,
            @NonNull TextView tvLocalBackupPath) {
        this.rootView = rootView;
        this.btnDriveBackup = btnDriveBackup;
        this.btnDriveRestore = btnDriveRestore;
        this.btnDriveSync = btnDriveSync;
        this.btnEmailBackup = btnEmailBackup;
        this.btnLocalBackup = btnLocalBackup;
        this.btnLocalRestore = btnLocalRestore;
        this.layoutAccount = layoutAccount;
        this.layoutLocalBackup = layoutLocalBackup;
        this.tvAccount = tvAccount;
        this.tvBackupTime = tvBackupTime;
        this.tvLocalBackupPath = tvLocalBackupPath;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form: the root is inflated without a parent's layout params and is left
     * unattached.
     */
    @NonNull
    public static ActivityBackupSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityBackupSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // is what bind must search and cast. Passing parent still lets the root's layout params be
        // generated for that parent type.
        View root = inflater.inflate(R.layout.activity_backup_sync, parent, false);
        // Attaching here instead of through inflate keeps root pointing at the inflated view, not
        // at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing every required ID. A missing ID throws
     * NullPointerException naming it, and a root of another type throws ClassCastException at the
     * cast below.
     */
    @NonNull
    public static ActivityBackupSyncBinding bind(@NonNull View rootView) {
        // Set by each lookup before its null check, so after a break it holds the ID of the first
        // view that was not found.
        int id;
        // A labeled block used as an early exit: any failed lookup breaks to the throw after it,
        // while full success returns from inside.
        missingId: {
            // findViewById checks rootView itself as well as its descendants, so an ID placed on
            // the root would also match.
            TextView btnDriveBackup = rootView.findViewById(id = R.id.btn_drive_backup);
            if (btnDriveBackup == null) {
                break missingId;
            }

            TextView btnDriveRestore = rootView.findViewById(id = R.id.btn_drive_restore);
            if (btnDriveRestore == null) {
                break missingId;
            }

            TextView btnDriveSync = rootView.findViewById(id = R.id.btn_drive_sync);
            if (btnDriveSync == null) {
                break missingId;
            }

            TextView btnEmailBackup = rootView.findViewById(id = R.id.btn_email_backup);
            if (btnEmailBackup == null) {
                break missingId;
            }

            TextView btnLocalBackup = rootView.findViewById(id = R.id.btn_local_backup);
            if (btnLocalBackup == null) {
                break missingId;
            }

            TextView btnLocalRestore = rootView.findViewById(id = R.id.btn_local_restore);
            if (btnLocalRestore == null) {
                break missingId;
            }

            LinearLayout layoutAccount = rootView.findViewById(id = R.id.layout_account);
            if (layoutAccount == null) {
                break missingId;
            }

            LinearLayout layoutLocalBackup = rootView.findViewById(id = R.id.layout_local_backup);
            if (layoutLocalBackup == null) {
                break missingId;
            }

            TextView tvAccount = rootView.findViewById(id = R.id.tv_account);
            if (tvAccount == null) {
                break missingId;
            }

            TextView tvBackupTime = rootView.findViewById(id = R.id.tv_backup_time);
            if (tvBackupTime == null) {
                break missingId;
            }

            TextView tvLocalBackupPath = rootView.findViewById(id = R.id.tv_local_backup_path);
            if (tvLocalBackupPath == null) {
                break missingId;
            }

            // The unchecked cast relies on the layout's root element being a LinearLayout; the
            // eleven views are passed in field order.
            return new ActivityBackupSyncBinding((LinearLayout) rootView, btnDriveBackup,
                    btnDriveRestore, btnDriveSync, btnEmailBackup, btnLocalBackup, btnLocalRestore,
                    layoutAccount, layoutLocalBackup, tvAccount, tvBackupTime, tvLocalBackupPath);
        }
        // getResourceName turns the int ID into its full "package:id/name" string. For example, if
        // the third lookup failed, the message ends in id/btn_drive_sync.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
