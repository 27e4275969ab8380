/*
 * Binds the activity_select_notes layout: an add-note image button, a MagicIndicator and a
 * ViewPager under a LinearLayout root. Both inflate methods inflate unattached, optionally add the
 * root to parent, and pass it to bind. bind looks up btn_add_note, magic_indicator and view_pager
 * in that order and throws naming the first that is absent. The resulting holder is immutable.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.activity_select_notes; the root must be a LinearLayout.
 */
public final class ActivitySelectNotesBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnAddNote;

    /**
     * Class from the MagicIndicator library; the view under magic_indicator must be of this type
     * for the typed lookup in bind to succeed.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Must be an androidx ViewPager; a view of another class with this ID makes the assignment in
     * bind throw ClassCastException.
     */
    @NonNull
    public final ViewPager viewPager;

    private ActivitySelectNotesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnAddNote, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnAddNote = btnAddNote;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot false returns the layout's root itself. A true attachToParent then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout holding all three IDs.
     */
    @NonNull
    public static ActivitySelectNotesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView btnAddNote = rootView.findViewById(id = R.id.btn_add_note);
            if (btnAddNote == null) {
                break missingId;
            }

            // Reached only after btn_add_note was found; a failure here leaves id at
            // R.id.magic_indicator.
            MagicIndicator magicIndicator = rootView.findViewById(id = R.id.magic_indicator);
            if (magicIndicator == null) {
                break missingId;
            }

            ViewPager viewPager = rootView.findViewById(id = R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }

            // Cast is unchecked and depends on the layout's root element.
            return new ActivitySelectNotesBinding((LinearLayout) rootView, btnAddNote,
                    magicIndicator, viewPager);
        }
        // Turns the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
