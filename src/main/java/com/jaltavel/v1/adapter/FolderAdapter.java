/*
 * Binds each album in the given list to a row with its name, a cover loaded through Glide, and a
 * check mark shown only while the album is flagged checked. A tap passes the row's position to the
 * import activity's showFolder, so the activity decides which album's images appear. The list is
 * held by reference, not copied, so changes made elsewhere show up when the rows are bound again.
 */
package com.jaltavel.v1.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltavel.v1.activity.ImportActivity;
import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.ImageGroup;

import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Album list of the image picker: cover and name of each album; a tap shows that album's
 * images.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private List<ImageGroup> folders;
    private ImportActivity activity;

    public FolderAdapter(List<ImageGroup> folders, ImportActivity activity) {
        this.folders = folders;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so onBindViewHolder is never reached with a null list and
        // needs no guard of its own.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_import_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageGroup folder = folders.get(position);
        String cover = null;
        // The camera placeholder at the front of the first album is not a cover.
        for (ImageFile image : folder.images) {
            // The first non-camera path becomes the cover; an album holding only the camera entry
            // leaves cover null, and that null is handed to Glide as is.
            if (!"camera".equals(image.imagePath)) {
                cover = image.imagePath;
                break;
            }
        }
        holder.nameView.setText(folder.groupName);
        Glide.with(activity).load(cover).centerCrop().into(holder.coverView);
        holder.checkView.setVisibility(folder.checked ? View.VISIBLE : View.INVISIBLE);
        // The position is read when the tap happens rather than captured at bind time, so the
        // right album opens even after rows have shifted without being rebound.
        holder.itemView.setOnClickListener(v -> activity.showFolder(holder.getAdapterPosition()));
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        ImageView checkView;

        FolderViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.img_cover);
            nameView = view.findViewById(R.id.tv_name);
            checkView = view.findViewById(R.id.img_checked);
        }
    }
}
