/*
 * Binds the face fragment layout, a GridView root, to the grid view with id grid_faces. inflate
 * builds R.layout.fragment_face and hands the root to bind, which throws NullPointerException
 * naming that id when it is absent.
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
 *      desc   : fragment_face的通用绑定
 * </pre>
 */
public final class FragmentFaceBinding {

    @NonNull
    private final GridView rootView;

    /**
     * Because findViewById matches the view it is called on first, this field is the root itself
     * whenever the root GridView carries grid_faces.
     */
    @NonNull
    public final GridView gridFaces;

    private FragmentFaceBinding(@NonNull GridView rootView, @NonNull GridView gridFaces) {
        this.rootView = rootView;
        this.gridFaces = gridFaces;
    }

    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the call returns the GridView root rather than the parent. The
        // parent, if given, only shapes LayoutParams.
        View root = inflater.inflate(R.layout.fragment_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            GridView gridFaces = rootView.findViewById(id = R.id.grid_faces);
            if (gridFaces == null) {
                break missingId;
            }

            // The root must be a GridView, or this cast throws ClassCastException.
            return new FragmentFaceBinding((GridView) rootView, gridFaces);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
