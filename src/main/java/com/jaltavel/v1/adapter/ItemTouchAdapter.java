package com.jaltavel.v1.adapter;

/**
 * Receives the drags and swipes that NoteSwipeCallback reports for a list's items.
 */
public interface ItemTouchAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
