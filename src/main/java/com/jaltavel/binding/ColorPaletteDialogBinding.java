/*
 * Binds dialog_color_palette to its close ImageView and its GridView of colors, held in public
 * final fields. inflate builds the tree with its root detached, optionally adds it to a parent,
 * then delegates to bind. bind looks up both children and throws if either is absent.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class ColorPaletteDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final GridView gridColors;

    private ColorPaletteDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull GridView gridColors) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.gridColors = gridColors;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorPaletteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPaletteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent.
        // bind needs that root because it casts it to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_color_palette, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorPaletteDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView btnClose = rootView.findViewById(id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            GridView gridColors = rootView.findViewById(id = R.id.grid_colors);
            if (gridColors == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout. Both
            // children have already been confirmed non-null at this point.
            return new ColorPaletteDialogBinding((LinearLayout) rootView, btnClose, gridColors);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
