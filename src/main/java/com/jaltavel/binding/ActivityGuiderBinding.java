/*
 * Binds the activity_guider layout: a start button, a title underline view and a welcome text, all
 * under a LinearLayout root. Callers either inflate through one of the two inflate methods or bind
 * a view inflated elsewhere. Either way, bind resolves btn_start, title_underline and tv_welcome
 * in that order and throws on the first one absent. The holder is immutable after construction.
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
 * <pre>
 *      desc   : activity_guider的通用绑定
 * </pre>
 */
public final class ActivityGuiderBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnStart;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View titleUnderline;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Reached only from bind, after all three lookups returned non-null views.
     */
    private ActivityGuiderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
                                  @NonNull View titleUnderline, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.titleUnderline = titleUnderline;
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuiderBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned and bound. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_guider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuiderBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the exception below can name the one that
        // failed.
        int id;
        missingId: {
            TextView btnStart = rootView.findViewById(id = R.id.btn_start);
            if (btnStart == null) {
                break missingId;
            }

            View titleUnderline = rootView.findViewById(id = R.id.title_underline);
            if (titleUnderline == null) {
                break missingId;
            }

            TextView tvWelcome = rootView.findViewById(id = R.id.tv_welcome);
            if (tvWelcome == null) {
                break missingId;
            }

            // Cast is unchecked: a layout root other than LinearLayout throws ClassCastException
            // here, after all three lookups have passed.
            return new ActivityGuiderBinding((LinearLayout) rootView, btnStart, titleUnderline,
                    tvWelcome);
        }
        // Resource name of the failing ID, in "package:id/name" form; for example, a missing
        // tv_welcome ends the message with id/tv_welcome.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
