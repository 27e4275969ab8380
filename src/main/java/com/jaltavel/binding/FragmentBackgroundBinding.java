/*
 * Binds the background fragment layout, whose root is a GridView, to one grid view found by id.
 * inflate builds R.layout.fragment_background and passes the root to bind. bind throws
 * NullPointerException naming gv_background when that lookup fails.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : fragment_background的通用绑定
 * </pre>
 */
public final class FragmentBackgroundBinding {

    @NonNull
    private final GridView rootView;

    /**
     * findViewById checks the view it is called on before its children. If the root GridView
     * itself carries gv_background, this field and rootView are the same object.
     */
    @NonNull
    public final GridView gvBackground;

    private FragmentBackgroundBinding(@NonNull GridView rootView, @NonNull GridView gvBackground) {
        this.rootView = rootView;
        this.gvBackground = gvBackground;
    }

    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attaching happens below so that bind receives the
        // GridView and not the parent.
        View root = inflater.inflate(R.layout.fragment_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            GridView gvBackground = rootView.findViewById(id = R.id.gv_background);
            if (gvBackground == null) {
                break missingId;
            }

            // The cast requires a GridView root. A layout rooted in another type fails here with
            // ClassCastException.
            return new FragmentBackgroundBinding((GridView) rootView, gvBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
