/*
 * Exposes the three choice TextViews of dialog_export (image, PDF and text) together with its
 * LinearLayout root. inflate builds the detached tree, optionally attaches it to a parent, and
 * calls bind. bind checks each child in turn and constructs the binding only when all three are
 * present, otherwise throwing with the first missing ID.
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

public final class DialogExportBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView optionImage;

    @NonNull
    public final TextView optionPdf;

    @NonNull
    public final TextView optionText;

    private DialogExportBinding(@NonNull LinearLayout rootView, @NonNull TextView optionImage,
            @NonNull TextView optionPdf, @NonNull TextView optionText) {
        this.rootView = rootView;
        this.optionImage = optionImage;
        this.optionPdf = optionPdf;
        this.optionText = optionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When parent is null, as in the one-argument overload, the inflater has no parent to
        // build layout params from. Layout size attributes on the root are then not turned into
        // params.
        View root = inflater.inflate(R.layout.dialog_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView optionImage = rootView.findViewById(id = R.id.option_image);
            if (optionImage == null) {
                break missingId;
            }

            TextView optionPdf = rootView.findViewById(id = R.id.option_pdf);
            if (optionPdf == null) {
                break missingId;
            }

            TextView optionText = rootView.findViewById(id = R.id.option_text);
            if (optionText == null) {
                break missingId;
            }

            // This is reached only when all three lookups returned views. The three arguments
            // share one type, so swapping them here would still compile but would assign the wrong
            // views to the fields.
            return new DialogExportBinding((LinearLayout) rootView, optionImage, optionPdf,
                    optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
