/*
 * Binds the activity_search layout: a back image button, a search EditText and a no-data layout
 * under a LinearLayout root. The inflate overloads inflate the layout unattached and call bind.
 * bind resolves btn_back, et_search, fl_container and ll_no_data in that order, so all four IDs
 * must exist, and throws naming the first one missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_search; the root must be a LinearLayout.
 */
public final class ActivitySearchBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * Typed as EditText, so the view with this ID must be an EditText or a subclass, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout llNoData;

    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull EditText etSearch, @NonNull FrameLayout flContainer,
            @NonNull LinearLayout llNoData) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.llNoData = llNoData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Returning the inflated root rather than parent is what bind needs. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout holding all four IDs.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before its null check, so id always names the view that broke the
        // block.
        int id;
        missingId: {
            ImageView btnBack = rootView.findViewById(id = R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            EditText etSearch = rootView.findViewById(id = R.id.et_search);
            if (etSearch == null) {
                break missingId;
            }

            // Required for binding even though no field is typed for it, so removing fl_container
            // from the layout makes bind throw.
            FrameLayout flContainer = rootView.findViewById(id = R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            LinearLayout llNoData = rootView.findViewById(id = R.id.ll_no_data);
            if (llNoData == null) {
                break missingId;
            }

            // Unchecked cast of the root to LinearLayout; another root type throws
            // ClassCastException here.
            return new ActivitySearchBinding((LinearLayout) rootView, btnBack, etSearch,
                    flContainer, llNoData);
        }
        // For example, a missing et_search produces a message ending in id/et_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
