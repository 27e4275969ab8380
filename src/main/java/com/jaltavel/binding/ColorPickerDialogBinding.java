/*
 * Binds dialog_color_picker: a close button, a title, a GridView of colors, and a second GridView
 * of recent colors with its own title. inflate creates the detached tree and optionally adds it to
 * a parent. bind resolves all five children in a fixed order and either returns a fully populated
 * instance or throws naming the first absent ID.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class ColorPickerDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final GridView gridColors;

    @NonNull
    public final GridView gridRecentColors;

    @NonNull
    public final TextView tvRecentTitle;

    @NonNull
    public final TextView tvTitle;

    private ColorPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull GridView gridColors, @NonNull GridView gridRecentColors,
            @NonNull TextView tvRecentTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.gridColors = gridColors;
        this.gridRecentColors = gridRecentColors;
        this.tvRecentTitle = tvRecentTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Worked case: if tv_recent_title is absent, btn_close, grid_colors and
            // grid_recent_colors are found, and id is left as R.id.tv_recent_title. tv_title is
            // never searched, and the exception reports tv_recent_title.
            ImageView btnClose = rootView.findViewById(id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            GridView gridColors = rootView.findViewById(id = R.id.grid_colors);
            if (gridColors == null) {
                break missingId;
            }

            // findViewById searches the whole subtree under rootView, so how deeply a grid is
            // nested does not matter. Only its ID and its GridView type must match.
            GridView gridRecentColors = rootView.findViewById(id = R.id.grid_recent_colors);
            if (gridRecentColors == null) {
                break missingId;
            }

            TextView tvRecentTitle = rootView.findViewById(id = R.id.tv_recent_title);
            if (tvRecentTitle == null) {
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new ColorPickerDialogBinding((LinearLayout) rootView, btnClose, gridColors,
                    gridRecentColors, tvRecentTitle, tvTitle);
        }
        // getResourceName gives the package:type/entry form of id, so the message identifies the
        // view by its layout name rather than by the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
