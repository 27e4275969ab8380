/*
 * Binds the activity_setting layout, exposing six row layouts and three text views under a
 * LinearLayout root. The two inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the nine IDs in a fixed order, from ll_clear_data through tv_version, and either builds
 * the immutable holder or throws naming the first ID not found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_setting; the root must be a LinearLayout.
 */
public final class ActivitySettingBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The row views ll_clear_data through ll_share are LinearLayouts, so each lookup below is
     * typed to LinearLayout and the layout must use that class for these IDs.
     */
    @NonNull
    public final LinearLayout llClearData;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final LinearLayout llLock;

    @NonNull
    public final LinearLayout llRate;

    @NonNull
    public final LinearLayout llShare;

    /**
     * The three TextViews after the rows are looked up last; each is non-null once the holder
     * exists.
     */
    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvVersion;

    /**
     * Called only by bind, after all nine lookups succeed; arguments follow the field order.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llClearData, @NonNull LinearLayout llFeedback,
            @NonNull LinearLayout llLanguage, @NonNull LinearLayout llLock,
            @NonNull LinearLayout llRate, @NonNull LinearLayout llShare, @NonNull TextView tvDate,
            @NonNull TextView tvLanguage, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.llClearData = llClearData;
        this.llFeedback = llFeedback;
        this.llLanguage = llLanguage;
        this.llLock = llLock;
        this.llRate = llRate;
        this.llShare = llShare;
        this.tvDate = tvDate;
        this.tvLanguage = tvLanguage;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot stays false so the inflated root comes back for bind. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout whose subtree holds all nine IDs; otherwise this
     * throws NullPointerException or ClassCastException.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Assigned at each lookup, so after a break it holds the first missing ID in lookup order.
        int id;
        missingId: {
            // Lookups run in a fixed order. If both ll_clear_data and tv_version were missing,
            // only ll_clear_data would be reported.
            LinearLayout llClearData = rootView.findViewById(id = R.id.ll_clear_data);
            if (llClearData == null) {
                break missingId;
            }

            LinearLayout llFeedback = rootView.findViewById(id = R.id.ll_feedback);
            if (llFeedback == null) {
                break missingId;
            }

            LinearLayout llLanguage = rootView.findViewById(id = R.id.ll_language);
            if (llLanguage == null) {
                break missingId;
            }

            LinearLayout llLock = rootView.findViewById(id = R.id.ll_lock);
            if (llLock == null) {
                break missingId;
            }

            LinearLayout llRate = rootView.findViewById(id = R.id.ll_rate);
            if (llRate == null) {
                break missingId;
            }

            LinearLayout llShare = rootView.findViewById(id = R.id.ll_share);
            if (llShare == null) {
                break missingId;
            }

            // Reached only if all six rows were found; a missing tv_date leaves id at
            // R.id.tv_date.
            TextView tvDate = rootView.findViewById(id = R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            TextView tvLanguage = rootView.findViewById(id = R.id.tv_language);
            if (tvLanguage == null) {
                break missingId;
            }

            TextView tvVersion = rootView.findViewById(id = R.id.tv_version);
            if (tvVersion == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout root is not a
            // LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, llClearData, llFeedback,
                    llLanguage, llLock, llRate, llShare, tvDate, tvLanguage, tvVersion);
        }
        // getResourceName yields the "package:id/name" form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
