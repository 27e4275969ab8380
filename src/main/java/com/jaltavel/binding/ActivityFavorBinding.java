/*
 * Binds the activity_favor layout under a LinearLayout root and exposes its empty_view text view.
 * The inflate overloads inflate the layout and pass the root to bind. bind checks empty_view and
 * then fl_container, so binding succeeds only when both IDs exist in the layout.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_favor; the root must be a LinearLayout.
 */
public final class ActivityFavorBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed, because bind throws before construction if empty_view is missing.
     */
    @NonNull
    public final TextView emptyView;

    private ActivityFavorBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflating unattached returns the layout root rather than parent. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_favor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout containing both empty_view and fl_container.
     */
    @NonNull
    public static ActivityFavorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView emptyView = rootView.findViewById(id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            // A layout without fl_container fails binding here even when empty_view was found.
            FrameLayout flContainer = rootView.findViewById(id = R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout root is not a
            // LinearLayout.
            return new ActivityFavorBinding((LinearLayout) rootView, emptyView, flContainer);
        }
        // id holds whichever ID was being looked up when the block was left, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
