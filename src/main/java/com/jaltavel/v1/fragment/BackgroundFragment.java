/*
 * Shows one category of note backgrounds as a grid and passes the tapped entry to callback.
 * setView reads the category item from the fragment arguments, and initData turns it into the
 * items list. The inner adapter draws each entry according to its name: "custom",
 * "custom_default_color", "custom_color", "color_background", or otherwise an image asset. Color
 * entries store a start and an end color, separated by a comma, in path, and solid colors repeat
 * the same value twice. Selection is kept in each item's isChecked flag, which a tap clears on
 * every item before it marks the new one.
 */
package com.jaltavel.v1.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentBackgroundBinding;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.view.ColorPaletteDialog;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.BackgroundItem;
import com.jaltavel.v1.vo.ItemEntry;

import java.io.File;
import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class BackgroundFragment extends BaseFragment {

    FragmentBackgroundBinding binding;

    BackgroundItem item;
    BackgroundAdapter adapter;
    public IOnClickCallback callback;

    ArrayList<BackgroundItem> items = new ArrayList<>();
    /**
     * Holds the chosen color string. It is seeded from AppState.currentBackground and replaced
     * when a color is picked from the palette. The adapter only reads it to place the dot on the
     * "custom_color" tile.
     */
    String currentColor = "";

    /**
     * Each entry is "start,end" and is stored as-is in path for the "gradient" category.
     */
    String[] gradientColors = new String[] {"#FFEEC7,#FFC2F3", "#FFF3DE,#D7A1FF", "#FFECD3,#FFA697",
    "#DFFFF7,#F5CFFF", "#CFFFEA,#55D3FF", "#FFE9CF,#76EFFF", "#FFE6E6,#FFF1B1"};

    /**
     * Solid colors use the same value twice, so they go through the same two-color path format as
     * gradients.
     */
    String[] colorBackgrounds = new String[] {"#DAF7F5,#DAF7F5", "#CFECFE,#CFECFE", "#FFE1DC,#FFE1DC",
            "#EBE2FE,#EBE2FE", "#FDF1DB,#FDF1DB", "#FFE3EA,#FFE3EA", "#D5F6FA,#D5F6FA", "#E5EAFF,#E5EAFF"};
    /**
     * These are appended after the asset images, for the "hot" category only.
     */
    String[] hotColors = new String[] {"#DAF7F5,#DAF7F5",
            "#EBE2FE,#EBE2FE", "#FDF1DB,#FDF1DB"};

    public static BackgroundFragment newInstance(BackgroundItem item) {
        BackgroundFragment fragment = new BackgroundFragment();
        Bundle args = new Bundle();

        args.putSerializable("backgroundImage", item);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(IOnClickCallback callback) {

        this.callback = callback;
    }

    @Override
    public void initControl(View rootView) {

        currentColor = AppState.currentBackground;
    }

    /**
     * Builds items from the category name and then wires the grid. Any exception while building,
     * such as a failed asset listing, is printed, and the grid shows whatever was added before the
     * failure.
     */
    @Override
    public void initData(View rootView) {

        try {

            // For "hot", the two custom tiles go first, so they take indexes 0 and 1 ahead of the
            // assets added below.
            if (item.name.equals("hot")) {

                BackgroundItem customItem = new BackgroundItem();
                customItem.name = "custom";
                customItem.path = "";
                items.add(customItem);
                BackgroundItem customColorItem = new BackgroundItem();
                customColorItem.name = "custom_color";
                customColorItem.path = "";
                items.add(customColorItem);

            }

            if (item.name.equals("color")) {

                for(String color : colorBackgrounds) {

                    BackgroundItem backgroundItem = new BackgroundItem();
                    backgroundItem.name = "color_background";
                    backgroundItem.path = color;
                    items.add(backgroundItem);
                }
            }
            else if (item.name.equals("gradient")) {

                for(String color : gradientColors) {

                    BackgroundItem backgroundItem = new BackgroundItem();
                    backgroundItem.name = "color_background";
                    backgroundItem.path = color;
                    items.add(backgroundItem);
                }
            }
            else {

                // Any category other than "color" or "gradient" is treated as an asset folder.
                // Each file in it becomes an entry named by its file name, with path set to the
                // folder plus the file.
                for(String subItem : mCtx.getAssets().list(item.path)) {

                    BackgroundItem backgroundItem = new BackgroundItem();
                    backgroundItem.name = Utility.getLastFileName(subItem, false);
                    backgroundItem.path = item.path + File.separator + subItem;
                    items.add(backgroundItem);

                }

                if (item.name.equals("hot")) {

                    for(String color : hotColors) {

                        BackgroundItem backgroundItem = new BackgroundItem();
                        backgroundItem.name = "color_background";
                        backgroundItem.path = color;
                        items.add(backgroundItem);
                    }

                }
            }


            // Inserting at index 3 puts the default color right after the first asset. With four
            // assets the list [custom, custom_color, a1, a2, a3, a4, h1, h2, h3] becomes [custom,
            // custom_color, a1, default, a2, …]. Since "hot" always adds the three hotColors
            // first, the list has at least five entries and index 3 is always valid.
            if (item.name.equals("hot")) {
                BackgroundItem customDefaultColorItem = new BackgroundItem();
                customDefaultColorItem.name = "custom_default_color";
                customDefaultColorItem.path = "#FBF2D5,#FBF2D5";
                items.add(3, customDefaultColorItem);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new BackgroundAdapter(mCtx);
        binding.gvBackground.setAdapter(adapter);

        binding.gvBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BackgroundItem selected = items.get(position);
                // Every item is cleared first, so at most one item stays checked after the tap.
                for(BackgroundItem unSelected : items)
                    unSelected.isChecked = false;

                // A "custom_color" tap opens the palette and leaves every tile unchecked. The
                // callback only fires after a color is picked, when the item's path is rewritten
                // to "c,c" for the chosen color c.
                if ("custom_color".equals(selected.name)) {

                    DialogLauncher.showColorPalette(mCtx, new IOnClickCallback<ItemEntry>() {
                        @Override
                        public void onClick(ItemEntry value) {

                            EventLogger.logEvent("BG_CHANGED_FROM_COLOR_WHEEL");
                            currentColor = value.name;
                            selected.path = value.name + "," + value.name;
                            if (callback != null) {
                                callback.onClick(selected);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else {

                    EventLogger.logEvent("BG_CHANGED_FROM_DEFAULT");
                    selected.isChecked = true;
                    if (callback != null) {
                        callback.onClick(selected);
                    }
                }
                // This redraw shows the cleared checks right away, even before any palette choice
                // is made.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentBackgroundBinding.inflate(inflater);
        // The item must be set here, because initData reads item.name.
        this.item = (BackgroundItem) getArguments().getSerializable("backgroundImage");
        return binding.getRoot();
    }

    /**
     * Draws items directly from the fragment's list. Each view is recycled, so getView resets
     * every child's visibility and background before it applies the branch for the entry's name.
     */
    class BackgroundAdapter extends BaseNewAdapter {

        public BackgroundAdapter(Context ctx) {
            this.setInflater(ctx);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BackgroundItem item = items.get(position);
            if (convertView == null) {
                convertView = getView(R.layout.item_background);
            }

            // The tile height is a quarter of the screen width minus three 12dp gaps and two 16dp
            // margins, which suits a four-column grid. If dip2px gives 36 for 12dp and 48 for 16dp
            // on a 1080px-wide screen, this is (1080 − 108 − 96) / 4 = 219.
            int nHeight = (int)((mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 12.0f) * 3 - Utility.dip2px(mCtx, 16.0f) * 2) / 4 * 1.0f);
            convertView.findViewById(R.id.view_selecter_border).setSelected(item.isChecked);
            ImageView imgFace = convertView.findViewById(R.id.img_face);
            ImageView imgFace2 = convertView.findViewById(R.id.img_face_1);
            TextView tvCustom = convertView.findViewById(R.id.tv_custom);
            CardView cvBackground = convertView.findViewById(R.id.cv_background);
            CardView cvDot = convertView.findViewById(R.id.cv_dot);
            View gradientView = convertView.findViewById(R.id.view_gradient);
            LinearLayout llContainer = convertView.findViewById(R.id.ll_container);

            // The ripple background is set again on every bind, because the "custom_color" branch
            // swaps it for an image and recycled views would otherwise keep it.
            TypedValue outValue = new TypedValue();
            mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            llContainer.setBackgroundResource(outValue.resourceId);




            cvBackground.getLayoutParams().height = nHeight;
            imgFace.setVisibility(View.VISIBLE);
            gradientView.setVisibility(View.GONE);
            cvDot.setVisibility(View.GONE);
            imgFace2.setVisibility(View.GONE);
            tvCustom.setVisibility(View.GONE);
            if ("custom".equals(item.name)) {

                imgFace.setImageResource(R.mipmap.ic_background_custom);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(R.string.custom);
                cvBackground.setCardBackgroundColor(Color.parseColor("#EEF7FF"));
            } else if ("custom_default_color".equals(item.name)) {

                imgFace.setVisibility(View.GONE);
                gradientView.setVisibility(View.VISIBLE);
                gradientView.setBackground(item.getGradientDrawable());
            } else if ("custom_color".equals(item.name)) {

                llContainer.setBackgroundResource(R.mipmap.background_hot_bg_00);
                imgFace.setVisibility(View.GONE);
                imgFace2.setVisibility(View.VISIBLE);
                imgFace2.setImageResource(R.mipmap.colour_circle);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(R.string.more_color);


                // The dot shows only when the first color of currentColor exactly equals one of
                // ColorPaletteDialog.PALETTE_COLORS. For example, "#FF0000,#FF0000" marks the tile
                // only if that palette holds "#FF0000" in the same case.
                if (Utility.getSafeString(currentColor).startsWith("#")) {

                    String[] colors = Utility.getSafeString(currentColor).split(",");
                    if (colors.length > 0) {

                        for(String color : ColorPaletteDialog.PALETTE_COLORS) {

                            if (color.equals(colors[0])) {

                                cvDot.setVisibility(View.VISIBLE);
                                cvDot.setCardBackgroundColor(Color.parseColor(color));
                                break;
                            }
                        }
                    }
                }
            } else if ("color_background".equals(item.name)) {

                imgFace.setVisibility(View.GONE);
                gradientView.setVisibility(View.VISIBLE);
                gradientView.setBackground(item.getGradientDrawable());
            }
            else {

                imgFace.getLayoutParams().height = nHeight;
                tvCustom.setVisibility(View.GONE);

                // The asset path is turned into a mipmap name by replacing "/" with "_" and
                // dropping ".png", so "hot/bg_01.png" looks up "hot_bg_01". getIdentifier returns
                // 0 when there is no such resource, and in that case the image is loaded from the
                // assets folder with Glide instead.
                int id = mCtx.getResources().getIdentifier(item.path.replace("/", "_").replace(".png", ""), "mipmap", mCtx.getPackageName());

                if (id > 0)
                    imgFace.setImageResource(id);
                else
                    Glide.with(mCtx).load("file:///android_asset/" + item.path).centerCrop().into(imgFace);
                // Makes the card transparent so the center-cropped image is not tinted by a color
                // left over from a recycled custom tile.
                cvBackground.setCardBackgroundColor(Color.TRANSPARENT);

            }

            return convertView;
        }
    }

}
