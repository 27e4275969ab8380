/*
 * Binds dialog_time_picker to its cancel and confirm TextViews and a TimeWheelLayout from the
 * wheelpicker library. inflate builds the detached tree, optionally adds it to a parent, and
 * delegates to bind. bind looks up the three children in order and builds the instance only if all
 * exist. Otherwise it throws, naming the first absent view.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class DialogTimePickerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * The layout must declare exactly this library class at time_picker. A different picker widget
     * there would fail the typed lookup in bind with ClassCastException.
     */
    @NonNull
    public final TimeWheelLayout timePicker;

    private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull TimeWheelLayout timePicker) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.timePicker = timePicker;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView btnCancel = rootView.findViewById(id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            TextView btnConfirm = rootView.findViewById(id = R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            // time_picker is searched last. If both btn_confirm and time_picker are missing,
            // btn_confirm is the one reported.
            TimeWheelLayout timePicker = rootView.findViewById(id = R.id.time_picker);
            if (timePicker == null) {
                break missingId;
            }

            return new DialogTimePickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    timePicker);
        }
        // The resource name, rather than the integer ID, is concatenated so the message can be
        // matched directly against the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
