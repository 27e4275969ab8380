/*
 * Shows a note's checklist items as rows that only display, each with a check or uncheck icon
 * chosen from the item's checked flag and the item's text. Rows are bound straight from the list
 * given at construction, which is held by reference and not copied.
 */
package com.jaltavel.v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.v1.vo.ItemState;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Read-only checklist rows of a note card: the check mark and the text of each item.
 */
public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingViewHolder> {
    private Context context;
    private ArrayList<ItemState> items;

    public UpcomingAdapter(Context context, ArrayList<ItemState> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must not be null: unlike the album adapter there is no null guard, so size()
        // would throw.
        return items.size();
    }

    @Override
    public UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpcomingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_upcoming, parent, false));
    }

    @Override
    public void onBindViewHolder(UpcomingViewHolder holder, int position) {
        ItemState item = items.get(position);
        // Only the icon and the text are set and no click listener is attached, so tapping a row
        // does nothing here.
        holder.checkIcon.setImageResource(item.isChecked ? R.mipmap.ic_check_black : R.mipmap.ic_uncheck_black);
        holder.contentView.setText(item.text);
    }

    static class UpcomingViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        TextView contentView;

        UpcomingViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.img_checked);
            contentView = view.findViewById(R.id.tv_content);
        }
    }
}
