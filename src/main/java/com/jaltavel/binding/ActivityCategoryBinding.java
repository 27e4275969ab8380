/*
 * Binds the activity_category layout: an add-category text view and a RecyclerView under a
 * LinearLayout root. Both inflate overloads delegate to bind. bind resolves btn_add_category and
 * then rv_category, and either builds the immutable holder or throws for the first missing ID.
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
 * Holds the views of R.layout.activity_category; the root must be a LinearLayout.
 */
public final class ActivityCategoryBinding {

    /**
     * Returned by getRoot; this is the view the caller attaches, since the two children live
     * inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAddCategory;

    @NonNull
    public final RecyclerView rvCategory;

    private ActivityCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAddCategory, @NonNull RecyclerView rvCategory) {
        this.rootView = rootView;
        this.btnAddCategory = btnAddCategory;
        this.rvCategory = rvCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root itself. When
        // attachToParent is true, parent must be non-null because it is added to directly.
        View root = inflater.inflate(R.layout.activity_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided its root is a LinearLayout holding both
     * IDs.
     */
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View rootView) {
        // Holds the last ID tried. If rv_category is absent, id still equals R.id.rv_category when
        // the block is left, so the message names it.
        int id;
        missingId: {
            TextView btnAddCategory = rootView.findViewById(id = R.id.btn_add_category);
            if (btnAddCategory == null) {
                break missingId;
            }

            RecyclerView rvCategory = rootView.findViewById(id = R.id.rv_category);
            if (rvCategory == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException.
            return new ActivityCategoryBinding((LinearLayout) rootView, btnAddCategory, rvCategory);
        }
        // Resolves the failing int ID to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
