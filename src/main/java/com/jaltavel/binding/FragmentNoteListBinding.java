/*
 * Binds the note list fragment layout, a RelativeLayout root containing an empty view, a
 * RecyclerView and a SmartRefreshLayout. inflate builds R.layout.fragment_note_list and passes its
 * root to bind. bind finds the three views in that order and returns a binding holding them, or
 * throws NullPointerException naming the first id not found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : fragment_note_list的通用绑定
 * </pre>
 */
public final class FragmentNoteListBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so the empty_view id may belong to a view of any class.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentNoteListBinding(@NonNull RelativeLayout rootView, @NonNull View emptyView,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout root, which bind requires. The parent
        // contributes LayoutParams, and must be non-null when attachToParent is true because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoteListBinding bind(@NonNull View rootView) {
        int id;
        // Order is empty_view, recycler_view, refresh_layout. findViewById searches the whole
        // subtree, so the RecyclerView is found even when it is nested inside the refresh layout
        // rather than a direct child of the root.
        missingId: {
            View emptyView = rootView.findViewById(id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            RecyclerView recyclerView = rootView.findViewById(id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            SmartRefreshLayout refreshLayout = rootView.findViewById(id = R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all three lookups passed. Any other root
            // type throws ClassCastException here.
            return new FragmentNoteListBinding((RelativeLayout) rootView, emptyView, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
