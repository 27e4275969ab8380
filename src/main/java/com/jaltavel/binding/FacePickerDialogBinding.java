/*
 * Binds the face picker dialog layout, whose root is a FrameLayout, to five child views: a close
 * icon, a content column, an indicator, a pager and an outside view. inflate builds
 * R.layout.dialog_face_picker and hands the root to bind. bind resolves the ids one by one and
 * constructs the binding only when all five are found. Otherwise it throws NullPointerException
 * naming the first id that was missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class FacePickerDialogBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Typed as plain View, so a view of any class with the outside_view id satisfies the lookup.
     */
    @NonNull
    public final View outsideView;

    @NonNull
    public final ViewPager viewPager;

    private FacePickerDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
            @NonNull LinearLayout contentLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull View outsideView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.contentLayout = contentLayout;
        this.magicIndicator = magicIndicator;
        this.outsideView = outsideView;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false so that inflate returns the layout root, which bind needs. The
        // parent only supplies LayoutParams. A null parent combined with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_face_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacePickerDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each findViewById call assigns id inside its own argument. After a break, id therefore
        // still holds the lookup that failed, and the code after the block can name it.
        missingId: {
            ImageView closeView = rootView.findViewById(id = R.id.close_view);
            if (closeView == null) {
                break missingId;
            }

            LinearLayout contentLayout = rootView.findViewById(id = R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            MagicIndicator magicIndicator = rootView.findViewById(id = R.id.magic_indicator);
            if (magicIndicator == null) {
                break missingId;
            }

            View outsideView = rootView.findViewById(id = R.id.outside_view);
            if (outsideView == null) {
                break missingId;
            }

            ViewPager viewPager = rootView.findViewById(id = R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new FacePickerDialogBinding((FrameLayout) rootView, closeView, contentLayout,
                    magicIndicator, outsideView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
