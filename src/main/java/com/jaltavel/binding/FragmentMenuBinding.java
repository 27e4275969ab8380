/*
 * Binds the menu fragment layout: a RelativeLayout root holding seven TextViews, five entries and
 * two count labels. inflate builds R.layout.fragment_menu and passes its root to bind. bind
 * fetches each view by id in field order and constructs the binding only when all seven are
 * present. Otherwise it throws NullPointerException with the resource name of the first id that
 * was not found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : fragment_menu的通用绑定
 * </pre>
 */
public final class FragmentMenuBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * findViewById's result is assigned to TextView. The view with id layout_favor must therefore
     * be a TextView, or bind fails with ClassCastException at that lookup; the same holds for the
     * other four layout_ fields.
     */
    @NonNull
    public final TextView layoutFavor;

    @NonNull
    public final TextView layoutRemind;

    @NonNull
    public final TextView layoutSetting;

    @NonNull
    public final TextView layoutTags;

    @NonNull
    public final TextView layoutWidget;

    @NonNull
    public final TextView tvFavorCount;

    @NonNull
    public final TextView tvTagCount;

    private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView layoutFavor,
                                @NonNull TextView layoutRemind, @NonNull TextView layoutSetting,
                                @NonNull TextView layoutTags, @NonNull TextView layoutWidget,
                                @NonNull TextView tvFavorCount, @NonNull TextView tvTagCount) {
        this.rootView = rootView;
        this.layoutFavor = layoutFavor;
        this.layoutRemind = layoutRemind;
        this.layoutSetting = layoutSetting;
        this.layoutTags = layoutTags;
        this.layoutWidget = layoutWidget;
        this.tvFavorCount = tvFavorCount;
        this.tvTagCount = tvTagCount;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root its XML LayoutParams while still
        // returning the root itself for bind. addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order. Example: if layout_tags and tv_tag_count are both absent,
        // the fourth lookup breaks first, id holds R.id.layout_tags, and only that name appears in
        // the message.
        missingId: {
            TextView layoutFavor = rootView.findViewById(id = R.id.layout_favor);
            if (layoutFavor == null) {
                break missingId;
            }

            TextView layoutRemind = rootView.findViewById(id = R.id.layout_remind);
            if (layoutRemind == null) {
                break missingId;
            }

            TextView layoutSetting = rootView.findViewById(id = R.id.layout_setting);
            if (layoutSetting == null) {
                break missingId;
            }

            TextView layoutTags = rootView.findViewById(id = R.id.layout_tags);
            if (layoutTags == null) {
                break missingId;
            }

            TextView layoutWidget = rootView.findViewById(id = R.id.layout_widget);
            if (layoutWidget == null) {
                break missingId;
            }

            TextView tvFavorCount = rootView.findViewById(id = R.id.tv_favor_count);
            if (tvFavorCount == null) {
                break missingId;
            }

            TextView tvTagCount = rootView.findViewById(id = R.id.tv_tag_count);
            if (tvTagCount == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child was found. A different
            // root type throws ClassCastException here.
            return new FragmentMenuBinding((RelativeLayout) rootView, layoutFavor, layoutRemind,
                    layoutSetting, layoutTags, layoutWidget, tvFavorCount, tvTagCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
