/*
 * Binds the activity_remind layout under a LinearLayout root and exposes its ll_no_data layout.
 * Both inflate methods pass the inflated root to bind. bind requires fl_container and then
 * ll_no_data, and throws for the first one missing.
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
 * Holds the views of R.layout.activity_remind; the root must be a LinearLayout.
 */
public final class ActivityRemindBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed, since bind throws first if ll_no_data is not found.
     */
    @NonNull
    public final LinearLayout llNoData;

    private ActivityRemindBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull LinearLayout llNoData) {
        this.rootView = rootView;
        this.llNoData = llNoData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The root is inflated unattached so bind receives it directly. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout containing both fl_container and ll_no_data.
     */
    @NonNull
    public static ActivityRemindBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so if both IDs are absent the exception names fl_container.
            FrameLayout flContainer = rootView.findViewById(id = R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            LinearLayout llNoData = rootView.findViewById(id = R.id.ll_no_data);
            if (llNoData == null) {
                break missingId;
            }

            // The unchecked cast relies on the layout root being a LinearLayout.
            return new ActivityRemindBinding((LinearLayout) rootView, flContainer, llNoData);
        }
        // Builds the message from the resource name of the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
