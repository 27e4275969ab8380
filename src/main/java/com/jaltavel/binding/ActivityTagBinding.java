/*
 * Binds the activity_tag layout: an add button, an empty-state text and a RecyclerView under a
 * LinearLayout root. Both inflate methods end in bind. bind finds add_button, empty_view and
 * recycler_view in that order, and throws for the first absent ID. The holder is immutable once
 * built.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_tag; the root must be a LinearLayout.
 */
public final class ActivityTagBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addButton;

    /**
     * Non-null by construction, like the other fields, because bind throws before construction if
     * the lookup fails.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityTagBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
            @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflating unattached returns the layout root, not parent. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout containing add_button, empty_view and
     * recycler_view.
     */
    @NonNull
    public static ActivityTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView addButton = rootView.findViewById(id = R.id.add_button);
            if (addButton == null) {
                break missingId;
            }

            // Checked after add_button, so a message naming empty_view means add_button was
            // present.
            TextView emptyView = rootView.findViewById(id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            RecyclerView recyclerView = rootView.findViewById(id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // Unchecked cast of the root; a layout with another root type fails here.
            return new ActivityTagBinding((LinearLayout) rootView, addButton, emptyView,
                    recyclerView);
        }
        // Resolves the int ID left in id to its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
