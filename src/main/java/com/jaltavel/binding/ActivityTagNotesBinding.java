/*
 * Binds the activity_tag_notes layout, whose LinearLayout root is the only view exposed. Both
 * inflate overloads pass the inflated root to bind. bind checks that fl_container exists and
 * throws naming it if not.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_tag_notes; the root must be a LinearLayout.
 */
public final class ActivityTagNotesBinding {

    @NonNull
    private final LinearLayout rootView;

    private ActivityTagNotesBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTagNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTagNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Returns the inflated root rather than parent, because attachToRoot is false. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tag_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout containing fl_container, or this throws.
     */
    @NonNull
    public static ActivityTagNotesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so any exception from this method names fl_container.
            FrameLayout flContainer = rootView.findViewById(id = R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityTagNotesBinding((LinearLayout) rootView, flContainer);
        }
        // Uses getResourceName so the message shows the ID's name instead of its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
