/*
 * Binds the popup_choice layout, a LinearLayout with a cancel label and two option labels, into a
 * holder. inflate always inflates unattached and hands the root to bind, which looks up tv_cancel,
 * tv_option_one and tv_option_two in that order. A missing view stops the lookups and raises
 * NullPointerException carrying that view's resource name.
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

public final class PopupChoiceBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOptionOne;

    @NonNull
    public final TextView tvOptionTwo;

    private PopupChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvOptionOne, @NonNull TextView tvOptionTwo) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvOptionOne = tvOptionOne;
        this.tvOptionTwo = tvOptionTwo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than parent; attaching,
        // when requested, happens on the next line.
        View root = inflater.inflate(R.layout.popup_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView tvCancel = rootView.findViewById(id = R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            TextView tvOptionOne = rootView.findViewById(id = R.id.tv_option_one);
            if (tvOptionOne == null) {
                break missingId;
            }

            TextView tvOptionTwo = rootView.findViewById(id = R.id.tv_option_two);
            if (tvOptionTwo == null) {
                break missingId;
            }

            return new PopupChoiceBinding((LinearLayout) rootView, tvCancel, tvOptionOne,
                    tvOptionTwo);
        }
        // Reachable only by break. For example, a layout lacking tv_option_two leaves id at
        // R.id.tv_option_two, and getResourceName turns it into the readable name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
