/*
 * Binds the popup_background_guider layout. Its only child of interest is an included toolbar,
 * which it wraps in a nested ToolbarBinding. bind first finds the include by its id, then
 * delegates to ToolbarBinding.bind for the toolbar's own children. A failure at either level
 * throws, naming the missing view.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 背景引导弹窗的通用绑定
 * </pre>
 */


public final class PopupBackgroundGuiderBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a plain view, so callers reach toolbar controls as
     * toolbar.imgFont and similar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private PopupBackgroundGuiderBinding(@NonNull LinearLayout rootView,
                                         @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated with attachToRoot false; addView attaches the root only when requested.
        View root = inflater.inflate(R.layout.popup_background_guider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBackgroundGuiderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The include is found by the id given on the include tag, which becomes the id of the
            // toolbar's root view.
            View toolbar = rootView.findViewById(R.id.include_toolbar);
            if (toolbar == null) {
                id = R.id.include_toolbar;
                break missingId;
            }
            // If any toolbar child is missing, this call throws with that child's name, not
            // include_toolbar. It also throws ClassCastException if the included root is not a
            // HorizontalScrollExt.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            // The guider's root must be a LinearLayout for this cast.
            return new PopupBackgroundGuiderBinding((LinearLayout) rootView, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
