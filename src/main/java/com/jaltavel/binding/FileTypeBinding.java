/*
 * Binds the file type popup layout, a LinearLayout root holding five TextViews: a cancel entry and
 * four format options. inflate builds R.layout.popup_file_type and calls bind. bind finds the five
 * views in a fixed order and returns a binding only when every one exists. If a view is missing,
 * it throws NullPointerException naming the first absent id.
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

public final class FileTypeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView excelOption;

    @NonNull
    public final TextView pdfOption;

    @NonNull
    public final TextView pptOption;

    @NonNull
    public final TextView wordOption;

    /**
     * Private, so bind is the only way to get an instance. Each argument is checked non-null
     * before it reaches here.
     */
    private FileTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
            @NonNull TextView excelOption, @NonNull TextView pdfOption, @NonNull TextView pptOption,
            @NonNull TextView wordOption) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.excelOption = excelOption;
        this.pdfOption = pdfOption;
        this.pptOption = pptOption;
        this.wordOption = wordOption;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false so that bind receives the popup's own root rather than the parent.
        // When attachToParent is true, the root is added afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.popup_file_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileTypeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cancel, excel, pdf, ppt, then word. If both pdf_option and word_option are
        // missing, the break happens at pdf_option, so only that id is reported.
        missingId: {
            TextView cancelButton = rootView.findViewById(id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            TextView excelOption = rootView.findViewById(id = R.id.excel_option);
            if (excelOption == null) {
                break missingId;
            }

            TextView pdfOption = rootView.findViewById(id = R.id.pdf_option);
            if (pdfOption == null) {
                break missingId;
            }

            TextView pptOption = rootView.findViewById(id = R.id.ppt_option);
            if (pptOption == null) {
                break missingId;
            }

            TextView wordOption = rootView.findViewById(id = R.id.word_option);
            if (wordOption == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here. A different root type throws
            // ClassCastException after all five views were found.
            return new FileTypeBinding((LinearLayout) rootView, cancelButton, excelOption,
                    pdfOption, pptOption, wordOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
