/*
 * Gives typed access to the child views of the dialog_add_widget_tips layout, so callers look each
 * view up once instead of on every use. A caller either uses inflate, which inflates the layout
 * and passes the result to bind, or calls bind on a view it already holds. bind looks up every
 * required child in a fixed order. It then either builds the binding or throws, naming the first
 * child it could not find.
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

/**
 * <pre>
 *      desc   : 添加widget提示对话框的通用绑定
 * </pre>
 */

public final class AddWidgetTipsBinding {


    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvAdd;

    private AddWidgetTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
                           @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
                           @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.img1 = img1;
        this.imgClose = imgClose;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddWidgetTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddWidgetTipsBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so layout parameters are still
        // generated from it. Attaching is done separately with addView, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_widget_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddWidgetTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores the id it is about to search for, so breaking out of this
        // labeled block leaves id naming the view that was missing. For example, if img_close and
        // tv_add are both absent, the message reports img_close, because that lookup runs first.
        missingId: {
            ImageView img1 = rootView.findViewById(R.id.img_1);
            if (img1 == null) {
                id = R.id.img_1;
                break missingId;
            }

            ImageView imgClose = rootView.findViewById(id = R.id.img_close);
            if (imgClose == null) {
                break missingId;
            }

            // ll_container must exist for the binding to be built, even though no public field
            // exposes it.
            LinearLayout llContainer = rootView.findViewById(id = R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            TextView tvAdd = rootView.findViewById(id = R.id.tv_add);
            if (tvAdd == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AddWidgetTipsBinding((LinearLayout) rootView, img1, imgClose, llContainer,
                    tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
