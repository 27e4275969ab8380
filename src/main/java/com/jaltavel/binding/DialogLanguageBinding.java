/*
 * Binds dialog_language to its ListView of languages and its OK TextView. inflate returns the
 * layout's detached root, optionally added to a parent, and passes it to bind. bind resolves both
 * children before constructing the instance, throwing with the missing ID otherwise.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class DialogLanguageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvLanguages;

    @NonNull
    public final TextView tvOk;

    private DialogLanguageBinding(@NonNull LinearLayout rootView, @NonNull ListView lvLanguages,
            @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.lvLanguages = lvLanguages;
        this.tvOk = tvOk;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // lv_languages is checked before tv_ok. If both are missing, only lv_languages appears
            // in the exception, because the second lookup never runs.
            ListView lvLanguages = rootView.findViewById(id = R.id.lv_languages);
            if (lvLanguages == null) {
                break missingId;
            }

            TextView tvOk = rootView.findViewById(id = R.id.tv_ok);
            if (tvOk == null) {
                break missingId;
            }

            // Casting the root assumes dialog_language has a LinearLayout at its top. Any other
            // root type fails here with ClassCastException even though both children were found.
            return new DialogLanguageBinding((LinearLayout) rootView, lvLanguages, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
