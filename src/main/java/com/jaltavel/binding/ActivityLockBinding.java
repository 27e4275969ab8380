/*
 * Binds the activity_lock layout, exposing two text items, for changing the password and for
 * enabling the lock, under a LinearLayout root. Both inflate overloads funnel into bind. bind
 * finds change_password_item and then enable_lock_item, and either builds the immutable holder or
 * throws, naming the first missing ID.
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
 * Holds the views of R.layout.activity_lock; the root must be a LinearLayout.
 */
public final class ActivityLockBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Both items are non-null by construction, because bind throws before building if either
     * lookup fails.
     */
    @NonNull
    public final TextView changePasswordItem;

    @NonNull
    public final TextView enableLockItem;

    private ActivityLockBinding(@NonNull LinearLayout rootView,
            @NonNull TextView changePasswordItem, @NonNull TextView enableLockItem) {
        this.rootView = rootView;
        this.changePasswordItem = changePasswordItem;
        this.enableLockItem = enableLockItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back instead of parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the two IDs are searched in its subtree, including the root
     * itself.
     */
    @NonNull
    public static ActivityLockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when both IDs are missing the exception names
            // change_password_item.
            TextView changePasswordItem = rootView.findViewById(id = R.id.change_password_item);
            if (changePasswordItem == null) {
                break missingId;
            }

            TextView enableLockItem = rootView.findViewById(id = R.id.enable_lock_item);
            if (enableLockItem == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout root is another view
            // type.
            return new ActivityLockBinding((LinearLayout) rootView, changePasswordItem,
                    enableLockItem);
        }
        // id still holds the ID whose lookup returned null, which getResourceName turns into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
