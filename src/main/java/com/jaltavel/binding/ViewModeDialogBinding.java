/*
 * Binds the dialog_view_mode layout, which holds a compact and a default choice plus close and ok
 * controls, into a holder. inflate creates the LinearLayout root unattached, optionally adds it to
 * parent, and passes it to bind. bind looks up btn_close, btn_ok, ll_compact and ll_default in
 * turn and throws NullPointerException naming the first one it cannot find.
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

public final class ViewModeDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnOk;

    /**
     * Typed as LinearLayout, like llDefault, so both ids must sit on LinearLayouts or the lookup's
     * assignment throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llCompact;

    @NonNull
    public final LinearLayout llDefault;

    private ViewModeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnOk, @NonNull LinearLayout llCompact,
            @NonNull LinearLayout llDefault) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.llCompact = llCompact;
        this.llDefault = llDefault;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the result is a detached root and the caller
        // chooses where it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewModeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_view_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView btnClose = rootView.findViewById(id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            TextView btnOk = rootView.findViewById(id = R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            LinearLayout llCompact = rootView.findViewById(id = R.id.ll_compact);
            if (llCompact == null) {
                break missingId;
            }

            LinearLayout llDefault = rootView.findViewById(id = R.id.ll_default);
            if (llDefault == null) {
                break missingId;
            }

            return new ViewModeDialogBinding((LinearLayout) rootView, btnClose, btnOk, llCompact,
                    llDefault);
        }
        // Reached only by break; for example, with ll_compact missing, id equals R.id.ll_compact
        // and the lookup of ll_default is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
