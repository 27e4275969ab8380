/*
 * Binds dialog_tag_editor: a name EditText, a title, cancel and OK TextViews, two LinearLayouts
 * looked up as ll_input and ll_presets, and a ScrollView holding a FlowLayout of tags. inflate
 * creates the detached root, optionally adds it to a parent, and passes it to bind. bind resolves
 * all eight children in declaration order. It constructs the instance only when each is present,
 * otherwise throwing with the first missing ID.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltavel.v1.view.custom.FlowLayout;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class DialogTagEditorBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    /**
     * FlowLayout is the app's own class from com.jaltavel.v1.view.custom. The layout must use that
     * exact class at flow_tags for the typed lookup in bind to succeed.
     */
    @NonNull
    public final FlowLayout flowTags;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final LinearLayout llPresets;

    @NonNull
    public final ScrollView svTags;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor takes nine parameters, with runs of the same type (two LinearLayouts, then
     * three TextViews). The argument order in bind must match this signature exactly, or views are
     * silently assigned to the wrong fields.
     */
    private DialogTagEditorBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
            @NonNull FlowLayout flowTags, @NonNull LinearLayout llInput,
            @NonNull LinearLayout llPresets, @NonNull ScrollView svTags, @NonNull TextView tvCancel,
            @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etName = etName;
        this.flowTags = flowTags;
        this.llInput = llInput;
        this.llPresets = llPresets;
        this.svTags = svTags;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTagEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tag_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTagEditorBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if sv_tags is absent, et_name, flow_tags, ll_input and ll_presets are
        // found, and id is left at R.id.sv_tags. The three TextView lookups after it never run,
        // and the exception names sv_tags.
        missingId: {
            EditText etName = rootView.findViewById(id = R.id.et_name);
            if (etName == null) {
                break missingId;
            }

            FlowLayout flowTags = rootView.findViewById(id = R.id.flow_tags);
            if (flowTags == null) {
                break missingId;
            }

            LinearLayout llInput = rootView.findViewById(id = R.id.ll_input);
            if (llInput == null) {
                break missingId;
            }

            LinearLayout llPresets = rootView.findViewById(id = R.id.ll_presets);
            if (llPresets == null) {
                break missingId;
            }

            ScrollView svTags = rootView.findViewById(id = R.id.sv_tags);
            if (svTags == null) {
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

            TextView tvTitle = rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogTagEditorBinding((LinearLayout) rootView, etName, flowTags, llInput,
                    llPresets, svTags, tvCancel, tvOk, tvTitle);
        }
        // Reaching this point means some lookup returned null. Callers never receive a binding
        // with an empty field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
