/*
 * Lets the user pick a font or background colour from fourteen fixed swatches, a list of recent
 * picks, or a palette opened from a final custom tile. showColorPicker builds two grids that take
 * their click listeners from one factory. A tap clears the other selections in the tapped grid,
 * toggles the tapped entry and hands it to notifyColorChosen. notifyColorChosen records selected
 * colours in preferences, calls the stored callback and closes the dialog shortly afterwards. The
 * custom tile instead opens a palette through DialogLauncher and feeds its result down the same
 * path.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;

import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ColorPickerDialogBinding;
import com.jaltavel.v1.vo.ItemEntry;
import com.jaltavel.v1.vo.PrefKeys;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class ColorPickerDialog extends BaseDialog {

    ColorPickerDialogBinding binding;

    /**
     * Set only by showColorPicker, which the click listeners rely on having run first.
     */
    IOnClickCallback callback;
    /**
     * Marks the last swatch as the custom-colour tile. The build loop skips parsing it because it
     * is not a hex code.
     */
    final String customColorCode = "-1";

    ColorAdapter colorAdapter;

    public ColorPickerDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public View createContentView() {
        binding = ColorPickerDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Only an entry whose selected flag is true is recorded. Its name goes in front of the
     * comma-joined recent string, and the result is cut to 50 characters. For example, picking
     * #F32D21 with an empty list stores "#F32D21,". Tapping a swatch that is already selected
     * flips it off, so the callback still fires but nothing is recorded.
     */
    private void notifyColorChosen(ItemEntry selectedColor){
        if (selectedColor.selected) {
            String recentColors = SPUtils.getInstance().getString(PrefKeys.lastUseFontColorKey, "");
            recentColors = selectedColor.name + "," + recentColors;
            if (recentColors.length() > 50){
                recentColors = recentColors.substring(0, 50);
            }
            SPUtils.getInstance().put(PrefKeys.lastUseFontColorKey, recentColors);
        }
        callback.onClick(selectedColor);

        // The dismiss is posted 10 ms later, so it runs after the callback and the current click
        // handling have returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismissDialog();
            }
        }, 10);
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter comes from the grid that was tapped, so the main and recent grids
                // each clear selections only in their own list.
                ColorAdapter colAdapter = (ColorAdapter) parent.getAdapter();
                ArrayList<ItemEntry> colors = colAdapter.getColors();
                for(int i=0; i < colors.size(); i++){
                    if (i != position) colors.get(i).selected = false;
                }
                ItemEntry selectedColor = colors.get(position);
                // Once the palette returns a colour, the picker is closed and the returned entry
                // is marked selected, so notifyColorChosen adds it to the recent list.
                if (customColorCode.equals(selectedColor.name)) {
                    DialogLauncher.showColorPalette(context, new IOnClickCallback<ItemEntry>() {
                        @Override
                        public void onClick(final ItemEntry colorSelected) {
                            dismissDialog();
                            colorSelected.selected = true;
                            notifyColorChosen(colorSelected);
                        }
                    });
                } else {
                    // Toggling lets a second tap on the same swatch clear its dot.
                    // notifyDataSetChanged on the main adapter then redraws the dots in that grid.
                    selectedColor.selected = !selectedColor.selected;
                    colorAdapter.notifyDataSetChanged();
                    notifyColorChosen(selectedColor);
                }
            }
        };
    }

    class ColorAdapter extends BaseNewAdapter {
        ArrayList<ItemEntry> colors;
        public ColorAdapter(Context ctx, ArrayList<ItemEntry> colors) {
            setInflater(ctx);
            this.colors = colors;
        }

        public ArrayList<ItemEntry> getColors() {
            return colors;
        }

        @Override
        public int getCount() {
            return colors.size();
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
            ItemEntry entry = colors.get(position);
            // convertView is reused when one is given, so every per-entry part below is set on
            // each call to overwrite what the recycled view showed before.
            View colorView = convertView;
            if (colorView == null) {
                colorView = getView(R.layout.item_color_choose);
            }

            // 显示内容
            View cirView = colorView.findViewById(R.id.view_circle);
            cirView.setVisibility(View.INVISIBLE);
            View imgView = colorView.findViewById(R.id.img_colour);
            imgView.setVisibility(View.INVISIBLE);
            // White gets the circle view and the custom tile gets the image view; every other
            // swatch shows neither.
            if (entry.name.equals("#FFFFFF")) {
                cirView.setVisibility(View.VISIBLE);
            } else if (customColorCode.equals(entry.name)) {
                imgView.setVisibility(View.VISIBLE);
            }

            CardView cardView = colorView.findViewById(R.id.cv_background);
            cardView.setCardBackgroundColor(entry.count);
            // The dot shows only for the entry whose selected flag the click listener left set.
            colorView.findViewById(R.id.view_dot).setVisibility(entry.selected ? View.VISIBLE : View.INVISIBLE);
            return colorView;
        }
    }

    /**
     * colorType 1 sets a font-colour title and 2 sets a background-colour title; any other value
     * keeps the layout's title. Both types read and write the same recent list under
     * lastUseFontColorKey.
     */
    public <T> void showColorPicker(int colorType, IOnClickCallback<T> callback) {
        super.show();

        if (dialog == null)
            return;

        this.callback = callback;
        // 标题
        if (colorType == 1) {
            binding.tvTitle.setText(R.string.choose_font_color);
        } else if (colorType == 2) {
            binding.tvTitle.setText(R.string.choose_background_color);
        }

        fitContentHeight();

        ArrayList<ItemEntry> gvColors = new ArrayList<>();
        // The custom tile is placed last, so it always sits at the end of the grid. Its count is
        // never parsed from a hex code.
        String[] colorNames = {"#FFFFFF", "#A8A8A8", "#011D30", "#010101", "#F32D21", "#FE13C0", "#FD9A02", "#FFD902", "#00B40E", "#80D532", "#10CCFF", "#02FFCF", "#A136FE", "#3D4EFF", customColorCode}; // 颜色
        for (int i = 0; i < colorNames.length; i++) {
            String colorName = colorNames[i];
            ItemEntry entry = new ItemEntry();
            entry.name = colorName;
            if (!customColorCode.equals(colorName)) {
                entry.count = Color.parseColor(colorName);
            }
            gvColors.add(entry);
        }

        colorAdapter =  new ColorAdapter(context, gvColors);
        binding.gridColors.setAdapter(colorAdapter);
        binding.gridColors.setOnItemClickListener(createItemClickListener());

        String oldColors = SPUtils.getInstance().getString(PrefKeys.lastUseFontColorKey, "");
        // An empty preference splits into one empty item, and empty items are skipped. At most
        // five colours are shown, newest first, because notifyColorChosen prepends. With no
        // recents, the title and recent grid are hidden.
        String[] oldColorArray = oldColors.split("[,]");
        ArrayList<ItemEntry> recentColors = new ArrayList<>();
        for (int i=0; i<oldColorArray.length && recentColors.size()<5; i++) {
            String colorName = oldColorArray[i];
            if (!Utility.isNullOrEmpty(colorName)) {
                ItemEntry entry = new ItemEntry();
                entry.name = colorName;
                entry.count = Color.parseColor(colorName);
                recentColors.add(entry);
            }
        }
        if (recentColors.size() == 0) {
            binding.tvRecentTitle.setVisibility(View.GONE);
            binding.gridRecentColors.setVisibility(View.GONE);
        }
        // The recent grid still gets its own adapter and listener even when it is hidden.
        binding.gridRecentColors.setAdapter(new ColorAdapter(context, recentColors));
        binding.gridRecentColors.setOnItemClickListener(createItemClickListener());
        binding.btnClose.setOnClickListener(v->dismissDialog());
    }
}
