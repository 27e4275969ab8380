/*
 * This scrolls the given RecyclerView to the position equal to the list size, then posts a task to
 * the activity's scroll container. For a list of three items the target is position 3, one past
 * the last index.
 */
package com.jaltavel.v1.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class ChecklistScrollRunnable implements Runnable {
    final NoteDetailActivity activity;
    final RecyclerView recyclerView;
    final ArrayList list;

            ChecklistScrollRunnable(NoteDetailActivity activity, RecyclerView recyclerView, ArrayList list) {
                this.activity = activity;
                this.recyclerView = recyclerView;
                this.list = list;
            }

            @Override
            public void run() {
                recyclerView.scrollToPosition(list.size());
                activity.binding.svContainer.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
