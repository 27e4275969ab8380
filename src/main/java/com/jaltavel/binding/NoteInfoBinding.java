/*
 * Binds the note info popup layout: a LinearLayout root with a close icon and five TextViews for
 * character count, creation date, modification date, size and word count. inflate builds
 * R.layout.popup_note_info and passes its root to bind. bind looks the six views up in order and
 * constructs the binding only if every one is present. Otherwise it throws NullPointerException
 * naming the first id not found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class NoteInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView charCountText;

    /**
     * The only ImageView here. The close_button id must belong to an ImageView or its subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView createDateText;

    @NonNull
    public final TextView modifyDateText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView wordCountText;

    private NoteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView charCountText,
            @NonNull ImageView closeButton, @NonNull TextView createDateText,
            @NonNull TextView modifyDateText, @NonNull TextView sizeText,
            @NonNull TextView wordCountText) {
        this.rootView = rootView;
        this.charCountText = charCountText;
        this.closeButton = closeButton;
        this.createDateText = createDateText;
        this.modifyDateText = modifyDateText;
        this.sizeText = sizeText;
        this.wordCountText = wordCountText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams while attach stays false, so the popup root is returned
        // for bind. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.popup_note_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run char_count_text, close_button, create_date_text, modify_date_text,
        // size_text, then word_count_text. If size_text and word_count_text are both missing, id
        // stops at size_text, and only that name is reported.
        missingId: {
            TextView charCountText = rootView.findViewById(id = R.id.char_count_text);
            if (charCountText == null) {
                break missingId;
            }

            ImageView closeButton = rootView.findViewById(id = R.id.close_button);
            if (closeButton == null) {
                break missingId;
            }

            TextView createDateText = rootView.findViewById(id = R.id.create_date_text);
            if (createDateText == null) {
                break missingId;
            }

            TextView modifyDateText = rootView.findViewById(id = R.id.modify_date_text);
            if (modifyDateText == null) {
                break missingId;
            }

            TextView sizeText = rootView.findViewById(id = R.id.size_text);
            if (sizeText == null) {
                break missingId;
            }

            TextView wordCountText = rootView.findViewById(id = R.id.word_count_text);
            if (wordCountText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last. A different root type throws
            // ClassCastException after all six children were found.
            return new NoteInfoBinding((LinearLayout) rootView, charCountText, closeButton,
                    createDateText, modifyDateText, sizeText, wordCountText);
        }
        // Reached only through a break. getResourceName converts the failing id into its resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
