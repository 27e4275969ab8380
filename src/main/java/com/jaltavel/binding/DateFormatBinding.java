/*
 * Binds dialog_date_format: four format TextViews, a LinearLayout looked up as format_container,
 * and cancel and confirm TextViews. inflate produces the detached root and optionally adds it to a
 * parent before handing it to bind. bind resolves all seven children and builds the instance only
 * when every one is found. Callers read the views straight from the public final fields.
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

public final class DateFormatBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView firstFormatText;

    @NonNull
    public final LinearLayout formatContainer;

    @NonNull
    public final TextView fourthFormatText;

    @NonNull
    public final TextView secondFormatText;

    @NonNull
    public final TextView thirdFormatText;

    private DateFormatBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
            @NonNull TextView confirmButton, @NonNull TextView firstFormatText,
            @NonNull LinearLayout formatContainer, @NonNull TextView fourthFormatText,
            @NonNull TextView secondFormatText, @NonNull TextView thirdFormatText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.firstFormatText = firstFormatText;
        this.formatContainer = formatContainer;
        this.fourthFormatText = fourthFormatText;
        this.secondFormatText = secondFormatText;
        this.thirdFormatText = thirdFormatText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_date_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateFormatBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field-declaration order, not in first/second/third/fourth order. For
        // example, with both second_format_text and fourth_format_text missing, fourth is tried
        // first, so it is the one reported.
        missingId: {
            TextView cancelButton = rootView.findViewById(id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            TextView confirmButton = rootView.findViewById(id = R.id.confirm_button);
            if (confirmButton == null) {
                break missingId;
            }

            TextView firstFormatText = rootView.findViewById(id = R.id.first_format_text);
            if (firstFormatText == null) {
                break missingId;
            }

            // A type mismatch is not reported as a missing view. If format_container exists but is
            // not a LinearLayout, the assignment from the generic findViewById throws
            // ClassCastException instead.
            LinearLayout formatContainer = rootView.findViewById(id = R.id.format_container);
            if (formatContainer == null) {
                break missingId;
            }

            TextView fourthFormatText = rootView.findViewById(id = R.id.fourth_format_text);
            if (fourthFormatText == null) {
                break missingId;
            }

            TextView secondFormatText = rootView.findViewById(id = R.id.second_format_text);
            if (secondFormatText == null) {
                break missingId;
            }

            TextView thirdFormatText = rootView.findViewById(id = R.id.third_format_text);
            if (thirdFormatText == null) {
                break missingId;
            }

            return new DateFormatBinding((LinearLayout) rootView, cancelButton, confirmButton,
                    firstFormatText, formatContainer, fourthFormatText, secondFormatText,
                    thirdFormatText);
        }
        // No partial binding is ever returned: callers get either all seven views or this
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
