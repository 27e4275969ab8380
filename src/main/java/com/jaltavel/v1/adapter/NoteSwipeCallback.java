/*
 * An ItemTouchHelper callback that lets note cards be dragged and swiped in all four directions.
 * It passes moves to ItemTouchAdapter.onItemMove and swipes to onItemDismiss. During a swipe it
 * scrolls the item's content sideways, up to the declared width of its second child, instead of
 * moving the whole row. When the gesture ends it resets that scroll.
 */
package com.jaltavel.v1.adapter;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class NoteSwipeCallback extends ItemTouchHelper.Callback {

    private ItemTouchAdapter touchListener;

    public NoteSwipeCallback(ItemTouchAdapter listener) {
        this.touchListener = listener;
    }

    /**
     * 设置拖拽的方向, 上下左右
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag and swipe both allow all four directions; left and right dragging lets cards move
        // between grid columns.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    /**
     * 拖动时触发：上下拖动触发
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // 参数1 原始的item的位置，参数2 目标item，的位置
        touchListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move was applied, so it keeps tracking the dragged
        // item at its new position.
        return true;
    }

    /**
     * 拖动删除时触发: 左右滑动触发
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        touchListener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Uses the declared layout width of the second child, not its measured width; with fewer than
     * two children the result is 0.
     */
    public int getActionWidth(RecyclerView.ViewHolder viewHolder) {
        ViewGroup itemView = (ViewGroup)viewHolder.itemView;

        int w = 0;
        if (itemView.getChildCount() > 1 && itemView.getChildAt(1) != null) {
            w = itemView.getChildAt(1).getLayoutParams().width;
        }
        return w;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the content scroll so a recycled item does not stay shifted after the gesture.
        viewHolder.itemView.setScrollX(0);
    }

    /**
     * 侧滑状态下在操作区宽度内平移条目
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // Past the action width the frame is skipped, so the content holds its last scroll
            // position.
            if (Math.abs(dX) > getActionWidth(viewHolder)) {
                return;
            }
            // Negating dX shifts the content with the finger: dX = -120 scrolls to 120 and reveals
            // 120px on the right.
            viewHolder.itemView.scrollTo(-(int)dX, 0);
            return;
        }
        //如果没有这句代码，滑动的时候没有效果
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
