/*
 * Wraps the backup_history layout so callers reach its empty-state TextView and its ListView
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each child once, checks that it exists and builds the
 * instance through the private constructor. bind can also be called directly on a tree inflated
 * elsewhere.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.backup_history; the root must be a LinearLayout.
 */
public final class BackupHistoryBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ListView recyclerView;

    private BackupHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
            @NonNull ListView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left to the next step. When attachToParent is true, parent must be non-null for
        // addView to work.
        View root = inflater.inflate(R.layout.backup_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id
        // keeps the last ID tried, the message names the first view that is missing.
        missingId: {
            TextView emptyView = rootView.findViewById(id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            ListView recyclerView = rootView.findViewById(id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            return new BackupHistoryBinding((LinearLayout) rootView, emptyView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
