/*
 * Gives typed access to the add button and the grid of the activity_widget_style layout. The two
 * inflate overloads inflate the layout and call bind. bind can also be applied to a view inflated
 * elsewhere, such as an activity's content view. bind requires four children, including a banner
 * close icon and a drag-tips container that are not exposed as fields. It throws naming the first
 * missing one.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : activity_widget_style的通用绑定
 * </pre>
 */
public final class WidgetStyleBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView, not a Button, so the layout element with btn_add must be a TextView or a
     * subclass of it.
     */
    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final GridView gvData;

    private WidgetStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
                               @NonNull GridView gvData, @NonNull ImageView imgCloseBanner,
                               @NonNull LinearLayout llDragTips) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.gvData = gvData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetStyleBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root itself is bound, and addView attaches it only
        // on request.
        View root = inflater.inflate(R.layout.activity_widget_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetStyleBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup sets id in its null branch, and the rest set id inline before
        // searching, so a break always leaves the failing id. For example, a layout without
        // ll_drag_tips passes btn_add, gv_data and img_close_banner, then fails naming
        // ll_drag_tips.
        missingId: {
            TextView btnAdd = rootView.findViewById(R.id.btn_add);
            if (btnAdd == null) {
                id = R.id.btn_add;
                break missingId;
            }

            GridView gvData = rootView.findViewById(id = R.id.gv_data);
            if (gvData == null) {
                break missingId;
            }

            // The banner icon and drag-tips container must exist for bind to succeed, even though
            // only btnAdd and gvData are kept as fields.
            ImageView imgCloseBanner = rootView.findViewById(id = R.id.img_close_banner);
            if (imgCloseBanner == null) {
                break missingId;
            }

            LinearLayout llDragTips = rootView.findViewById(id = R.id.ll_drag_tips);
            if (llDragTips == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new WidgetStyleBinding((LinearLayout) rootView, btnAdd, gvData, imgCloseBanner, llDragTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
