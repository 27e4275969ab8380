/*
 * Fills the list of backgrounds before the popup shows: an asset path for each file in the
 * background folder, then one "#c,#c" entry for each palette colour. The grid adapter and the
 * click listener both index that single list, so a tapped position maps to exactly the string the
 * adapter drew. The adapter renders colour entries as a gradient drawable and loads asset entries
 * with Glide from the android_asset file URL.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.BackgroundItem;

import java.io.IOException;
import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Background picker for the doodle canvas: the background images of the assets, then plain
 * colours. A tap closes it and calls back the image's asset path or the colour as "#c,#c".
 */
public class ColorPopup extends BaseItemView {
    /**
     * Shared by the adapter and the click listener. setupControls appends to it and never clears
     * it, so each call on the same instance adds every entry again.
     */
    ArrayList<String> backgrounds = new ArrayList<>();

    public ColorPopup(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.popup_color, null);
    }

    @Override
    public <T> void setupControls(View anchorView, IOnClickCallback<T> callback) {
        try {
            // AssetManager.list returns bare names, so the folder is prefixed to form the path
            // that Glide later loads. An unreadable folder is only logged, and the grid then holds
            // just the colours.
            for (String name : context.getAssets().list(BackgroundPickerDialog.HOT_PATH)) {
                backgrounds.add(BackgroundPickerDialog.HOT_PATH + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String color : ColorPaletteDialog.PALETTE_COLORS) {
            // Each colour is written twice, joined by a comma. Entries starting with '#' are later
            // turned into a drawable by BackgroundItem.getGradientDrawable.
            backgrounds.add(color + "," + color);
        }
        // The superclass call creates contentView and shows the popup, so the grid cast below
        // exists only after this line.
        super.setupControls(anchorView, callback);
        GridView gridView = (GridView) contentView;
        gridView.setAdapter(new BackgroundAdapter(context));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup closes before the callback runs, so the callback sees the popup gone and
            // the activity undimmed.
            dismiss();
            clickCallback.onClick(backgrounds.get(position));
        });
    }

    class BackgroundAdapter extends BaseNewAdapter {
        BackgroundAdapter(Context ctx) {
            setInflater(ctx);
        }

        @Override
        public int getCount() {
            return backgrounds.size();
        }

        @Override
        public Object getItem(int position) {
            return backgrounds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mCtx);
            // Each cell is 48dp tall and as wide as its column. A new ImageView is built on every
            // call instead of reusing convertView.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(mCtx, 48)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String background = backgrounds.get(position);
            // Colour entries begin with '#'; anything else is treated as an asset path.
            if (background.startsWith("#")) {
                imageView.setImageDrawable(BackgroundItem.getGradientDrawable(background));
            } else {
                Glide.with(mCtx).load("file:///android_asset/" + background).into(imageView);
            }
            return imageView;
        }
    }
}
