/*
 * Binds the activity_how_add_widget layout, exposing a title text and a title underline view under
 * a LinearLayout root. Both inflate methods inflate unattached and then call bind. bind requires
 * title_underline and then tv_title, returning an immutable holder or throwing for the first
 * missing ID.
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
 * Holds the views of R.layout.activity_how_add_widget; the root must be a LinearLayout.
 */
public final class ActivityHowAddWidgetBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so no particular widget class is required for this ID.
     */
    @NonNull
    public final View titleUnderline;

    @NonNull
    public final TextView tvTitle;

    private ActivityHowAddWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull View titleUnderline, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.titleUnderline = titleUnderline;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHowAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHowAddWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Returning the unattached root keeps bind working on the layout itself. A true
        // attachToParent then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_how_add_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout holding both IDs; otherwise this throws
     * NullPointerException or ClassCastException.
     */
    @NonNull
    public static ActivityHowAddWidgetBinding bind(@NonNull View rootView) {
        // After a failed lookup, id holds that lookup's ID, since each findViewById call assigns
        // it first.
        int id;
        missingId: {
            View titleUnderline = rootView.findViewById(id = R.id.title_underline);
            if (titleUnderline == null) {
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast is unchecked and depends on the layout root being a LinearLayout.
            return new ActivityHowAddWidgetBinding((LinearLayout) rootView, titleUnderline,
                    tvTitle);
        }
        // Converts the int ID to its resource name so the exception message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
