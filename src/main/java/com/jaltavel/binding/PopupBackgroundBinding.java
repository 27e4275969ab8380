/*
 * Gives typed access to the views of the popup_background layout. These are a MagicIndicator and a
 * ViewPager for paging through choices, a checked icon with its container, an OK icon, an
 * apply-category label, and an outer container. inflate builds the tree and calls bind. bind
 * requires all seven children and returns them as public fields, or throws naming the first one
 * absent. Unlike some sibling bindings, both containers are exposed as fields here.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 背景弹窗的通用绑定
 * </pre>
 */

public final class PopupBackgroundBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgChecked;

    @NonNull
    public final ImageView imgOk;

    @NonNull
    public final LinearLayout llCheckContainer;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * MagicIndicator comes from an external indicator library; it is bound here only as a view,
     * and any pairing with vpPager is left to the caller.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvApplyCategory;

    @NonNull
    public final ViewPager vpPager;

    private PopupBackgroundBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView imgChecked, @NonNull ImageView imgOk,
                                   @NonNull LinearLayout llCheckContainer,
                                   @NonNull LinearLayout llContainer,
                                   @NonNull MagicIndicator magicIndicator,
                                   @NonNull TextView tvApplyCategory, @NonNull ViewPager vpPager) {
        this.rootView = rootView;
        this.imgChecked = imgChecked;
        this.imgOk = imgOk;
        this.llCheckContainer = llCheckContainer;
        this.llContainer = llContainer;
        this.magicIndicator = magicIndicator;
        this.tvApplyCategory = tvApplyCategory;
        this.vpPager = vpPager;
    }


    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so the inflated root is what bind receives. The parent, if given,
        // only contributes layout parameters unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.popup_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBackgroundBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order the fields are declared, and each null branch records its own
        // id before breaking. So if both vp_pager and magic_indicator are missing, magic_indicator
        // is reported.
        missingId:
        {
            ImageView imgChecked = rootView.findViewById(R.id.img_checked);
            if (imgChecked == null) {
                id = R.id.img_checked;
                break missingId;
            }

            ImageView imgOk = rootView.findViewById(R.id.img_ok);
            if (imgOk == null) {
                id = R.id.img_ok;
                break missingId;
            }

            LinearLayout llCheckContainer = rootView.findViewById(R.id.ll_check_container);
            if (llCheckContainer == null) {
                id = R.id.ll_check_container;
                break missingId;
            }

            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                id = R.id.ll_container;
                break missingId;
            }

            // The result is cast to MagicIndicator on assignment, so an element with this id of
            // another type throws ClassCastException instead of the missing-view exception.
            MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
            if (magicIndicator == null) {
                id = R.id.magic_indicator;
                break missingId;
            }

            TextView tvApplyCategory = rootView.findViewById(R.id.tv_apply_category);
            if (tvApplyCategory == null) {
                id = R.id.tv_apply_category;
                break missingId;
            }

            // The ViewPager is from androidx.viewpager, not ViewPager2, so the layout must declare
            // that class for this assignment to succeed.
            ViewPager vpPager = rootView.findViewById(R.id.vp_pager);
            if (vpPager == null) {
                id = R.id.vp_pager;
                break missingId;
            }

            // Every field is non-null at this point. The cast requires the root to be a
            // LinearLayout.
            return new PopupBackgroundBinding((LinearLayout) rootView, imgChecked, imgOk, llCheckContainer,
                    llContainer, magicIndicator, tvApplyCategory, vpPager);
        }
        // The id's resource name makes the exception identify exactly which child the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
