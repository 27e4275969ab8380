package com.jaltavel.v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltavel.v1.vo.ImageFile;

import java.util.ArrayList;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Image grid of the image picker. It works on the selection list that the picker gives it and
 * changes itself; a selected cell is covered and shows its place in the selection, and the
 * "camera" entry shows the camera cell.
 */
public class ImageAdapter extends BaseAdapter {

    public interface OnSelectChangeListener {
        void onSelectionChanged(int position, ImageFile imageFile);
    }

    private Context context;
    private List<ImageFile> images;
    private ArrayList<ImageFile> selectedImages;

    public ImageAdapter(Context context, List<ImageFile> images, ArrayList<ImageFile> selected) {
        this.context = context;
        this.images = images;
        this.selectedImages = selected;
    }

    /** The picker and the grid share one selection list, so no change is reported back. */
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
    }

    public List<ImageFile> getImages() {
        return images;
    }

    public List<ImageFile> getSelectedImages() {
        return selectedImages;
    }

    public void addSelected(ImageFile image) {
        if (!selectedImages.contains(image)) {
            selectedImages.add(image);
        }
    }

    public void removeSelected(ImageFile image) {
        selectedImages.remove(image);
    }

    public void clearSelection() {
        selectedImages.clear();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_import_image, parent, false);
        }
        // Square cells as wide as the grid's columns.
        convertView.getLayoutParams().height = ((GridView) parent).getColumnWidth();

        ImageFile image = images.get(position);
        boolean isCamera = "camera".equals(image.imagePath);
        int index = selectedImages.indexOf(image);
        ImageView thumbView = convertView.findViewById(R.id.thumbView);
        TextView countView = convertView.findViewById(R.id.countView);
        convertView.findViewById(R.id.cameraView).setVisibility(isCamera ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.coverView).setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.uncheckedView).setVisibility(isCamera || index >= 0 ? View.GONE : View.VISIBLE);
        countView.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        countView.setText(String.valueOf(index + 1));
        if (isCamera) {
            thumbView.setImageDrawable(null);
        } else {
            Glide.with(context).load(image.imagePath).centerCrop().into(thumbView);
        }
        return convertView;
    }
}
