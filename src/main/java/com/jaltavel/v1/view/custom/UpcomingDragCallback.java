/*
 * Reorders the items list in place as a drag passes over rows and tells the adapter about each
 * move. The static isEditMode flag is read on every getMovementFlags call, so switching it off
 * stops new drags for every instance at once. Swipe flags are always 0.
 */
package com.jaltavel.v1.view.custom;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.vo.ItemState;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Long-press drag that reorders a checklist while the editor is in edit mode.
 */
public class UpcomingDragCallback extends ItemTouchHelper.Callback {
    public static boolean isEditMode;
    final ArrayList<ItemState> items;
    final RecyclerView.Adapter adapter;

    public UpcomingDragCallback(NoteDetailActivity activity, ArrayList<ItemState> items, RecyclerView.Adapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Allows drag up and down only, and sets swipe to 0. Outside edit mode both are 0, so no
        // drag can start.
        return makeMovementFlags(isEditMode ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Each call swaps the two positions in the list and moves the row in the adapter, keeping
        // data and display in the same order.
        Collections.swap(items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe direction is allowed
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // rows keep their position in view tags: bind them again after a drop
        adapter.notifyDataSetChanged();
    }
}
