/*
 * Binds the popup_text_style layout into a holder: an apply-to-all row with its icon and label, a
 * color container, a font ListView, ok and cancel labels, and a toolbar wrapped in its own
 * FontStyleBinding. inflate produces the root and passes it to bind, which checks eight ids in
 * order and throws NullPointerException on the first missing one. The toolbar view is found like
 * the others, then handed to FontStyleBinding.bind before the remaining lookups. Callers therefore
 * reach the toolbar's contents through that nested binding rather than through this holder.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class PopupTextStyleBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivApplyAll;

    @NonNull
    public final LinearLayout llApplyAll;

    @NonNull
    public final LinearLayout llColors;

    @NonNull
    public final ListView lvFonts;

    /**
     * Holds a binding object for the included toolbar, not the toolbar view itself.
     */
    @NonNull
    public final FontStyleBinding toolbar;

    @NonNull
    public final TextView tvApplyAll;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    private PopupTextStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApplyAll,
            @NonNull LinearLayout llApplyAll, @NonNull LinearLayout llColors,
            @NonNull ListView lvFonts, @NonNull FontStyleBinding toolbar,
            @NonNull TextView tvApplyAll, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivApplyAll = ivApplyAll;
        this.llApplyAll = llApplyAll;
        this.llColors = llColors;
        this.lvFonts = lvFonts;
        this.toolbar = toolbar;
        this.tvApplyAll = tvApplyAll;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTextStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_text_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTextStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView ivApplyAll = rootView.findViewById(id = R.id.iv_apply_all);
            if (ivApplyAll == null) {
                break missingId;
            }

            LinearLayout llApplyAll = rootView.findViewById(id = R.id.ll_apply_all);
            if (llApplyAll == null) {
                break missingId;
            }

            LinearLayout llColors = rootView.findViewById(id = R.id.ll_colors);
            if (llColors == null) {
                break missingId;
            }

            ListView lvFonts = rootView.findViewById(id = R.id.lv_fonts);
            if (lvFonts == null) {
                break missingId;
            }

            // Looked up as a plain View because only FontStyleBinding needs its concrete type; a
            // null here breaks out like any other missing id.
            View toolbarView = rootView.findViewById(id = R.id.toolbar);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs before tv_apply_all is searched, so anything FontStyleBinding.bind throws
            // surfaces ahead of a missing later id.
            FontStyleBinding toolbar = FontStyleBinding.bind(toolbarView);

            TextView tvApplyAll = rootView.findViewById(id = R.id.tv_apply_all);
            if (tvApplyAll == null) {
                break missingId;
            }

            TextView tvCancel = rootView.findViewById(id = R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            TextView tvOk = rootView.findViewById(id = R.id.tv_ok);
            if (tvOk == null) {
                break missingId;
            }

            return new PopupTextStyleBinding((LinearLayout) rootView, ivApplyAll, llApplyAll,
                    llColors, lvFonts, toolbar, tvApplyAll, tvCancel, tvOk);
        }
        // Example: with the toolbar present but tv_ok missing, id was last set to R.id.tv_ok, and
        // the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
