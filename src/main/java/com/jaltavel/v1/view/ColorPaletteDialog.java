/*
 * Shows a fixed grid of preset colours in a dialog and hands the tapped one back to the caller.
 * When show runs, the hex strings in PALETTE_COLORS become ItemEntry objects in the colors list.
 * The inner adapter draws one card per entry, and a tap closes the dialog and passes that entry to
 * the callback given to show. The list, adapter and listeners are set up only after the base show
 * has produced a dialog.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;

import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ColorPaletteDialogBinding;
import com.jaltavel.v1.vo.ItemEntry;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class ColorPaletteDialog extends BaseDialog {

    /**
     * Hex codes in #RRGGBB form, read in order by loadPalette. Each must be accepted by
     * Color.parseColor or loading throws, and their order here is the order of the cards in the
     * grid.
     */
    public static String[] PALETTE_COLORS = {
        "#D6EDFB", "#D5E0FC", "#D6C8F9", "#E8CCFC", "#F0D5DC", "#F9DBD9", "#F9DBD9",
        "#FBECD5", "#FAF3D7", "#FDFCDE", "#F8F9DF", "#DFEDD6", "#A4E0F8", "#ADC6FC",
        "#AA8EF3", "#D896F7", "#E8A8C0", "#F4B8B0", "#F5C7B0", "#F7DBAC", "#F5E4AC",
        "#FCFCBE", "#F4F2BF", "#D1E7B9", "#79D3F8", "#7BA6F7", "#7E51F4", "#C35FF3",
        "#DE789D","#EE9285", "#F3AB83", "#F2CB7E", "#FADA85", "#FDF8A4", "#E9F299",
        "#BCDA92", "#59C4FA", "#5284F5", "#582FE1", "#AE42E6", "#D44A7D", "#EF6C5A",
        "#ED8D51", "#F0B857", "#F6CE5C", "#FAF87D", "#E5EE79", "#A4D06F", "#489DD4",
        "#2961F4", "#4925AB", "#8C32B6", "#AB385F", "#EA502E", "#EF7333", "#EFAF41",
        "#F1CB44", "#FCFC68", "#DAEB5F", "#85BA52", "#3C89AD", "#2354CC", "#311D8E",
        "#712998", "#8C2E52", "#D03A22", "#C95C24", "#C7862C", "#C99E38", "#F3EC50",
        "#C5D045", "#739B42", "#2D6C8B", "#19409F", "#260B72", "#5A1F79", "#6F2540",
        "#A62C15", "#A04516", "#A06C23", "#9F7C28", "#C0BD3C", "#9DA337", "#587835",
        "#1E4C63", "#122E77", "#180C4C", "#401356", "#4D1629", "#771E10", "#713012",
        "#744E17", "#735B1B", "#8D8429", "#6F7628", "#405824", "#153648", "#0A1952",
        "#0F0539", "#26083C", "#360D1D", "#541108", "#54220B", "#52350D", "#543D11",
        "#665F1B", "#4E5718", "#2A3F18", "#FFFFFF", "#EBEBEC", "#D6D6D8", "#C2C2C2",
        "#ADADAD", "#98989A", "#858585", "#6F6F6F", "#5C5C5C", "#474749", "#333335",
        "#000000"
    };

    ColorPaletteDialogBinding binding;
    ColorPaletteAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler; the position of a tap indexes
     * straight into it.
     */
    ArrayList<ItemEntry> colors = new ArrayList<>();

    public ColorPaletteDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public View createContentView() {
        binding = ColorPaletteDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Each entry keeps the hex text in name and the parsed ARGB int in count, which the adapter
     * uses as the card colour. For example, #000000 parses to 0xFF000000, because a six-digit code
     * gets full alpha.
     */
    private void loadPalette() {
        for (String color : PALETTE_COLORS ) {
            ItemEntry entry = new ItemEntry();
            entry.name = color;
            entry.count = Color.parseColor(color);
            colors.add(entry);
        }
    }

    @Override
    public <T> void show(IOnClickCallback<T> callback) {
        super.show(callback);

        // Without a dialog from the base class there is nothing to fill, so setup stops here.
        if (dialog == null)
            return;

        // The height is two 16 dp margins plus twelve 26 dp rows. At a density of 2 that is about
        // 64 + 624 = 688 px.
        setContentHeight(Utility.dip2px(context, 16) * 2 + Utility.dip2px(context, 26) * 12);

        loadPalette();
        adapter = new ColorPaletteAdapter(context);
        binding.gridColors.setAdapter(adapter);

        binding.gridColors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the callback runs, and the entry passed on carries
                // both the hex name and the parsed colour.
                dismissDialog();
                ((IOnClickCallback) callback).onClick(colors.get(position));
            }
        });

        binding.btnClose.setOnClickListener(v->dismissDialog());
    }

    /**
     * Cards are drawn from colors by position. The click handler reads colors directly, so getItem
     * and getItemId play no part in picking a colour.
     */
    class ColorPaletteAdapter extends BaseNewAdapter {
        public ColorPaletteAdapter(Context ctx) {
            setInflater(ctx);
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
            // A view is inflated for each position, and its card is tinted with the entry's parsed
            // colour.
            View colorView = LayoutInflater.from(mCtx).inflate(R.layout.item_colour_choose, null);
            CardView cardView = colorView.findViewById(R.id.cv_background);
            cardView.setCardBackgroundColor(entry.count);
            return colorView;
        }

    }
}
