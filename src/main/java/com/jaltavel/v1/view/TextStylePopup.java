/*
 * Popup that edits a NoteFontStyle in place. show binds the toolbar to the given style and lists
 * fonts, background swatches and an apply-to-all toggle, and most controls write straight into
 * that style. Dismissing without Cancel commits: the dismiss listener copies the checked font and
 * the typed size into the style, serializes it, and passes it to the callback. Tapping a font row
 * also commits at once and sends the font path string to clickCallback. FontColorCallback and
 * FontBgColorCallback write into this popup's style, changed and viewBinding.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupTextStyleBinding;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.NoteFontStyle;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SerializableObject;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class TextStylePopup extends BaseItemView {
    /**
     * Rebuilt on each show. isChecked marks the selected font, and index 0 is always the system
     * default entry.
     */
    ArrayList<NoteFontStyle> fonts = new ArrayList<>();
    FontListAdapter fontAdapter;
    PopupTextStyleBinding viewBinding;
    /**
     * Holds the caller's style by reference, so toggles and colors change it as soon as they are
     * tapped. Cancel only skips the commit in the dismiss listener.
     */
    NoteFontStyle style = null;
    boolean cancelled = false, applyAll = false;
    /**
     * Decides whether the long-press tip is shown when the popup is dismissed.
     */
    boolean changed = false;

    public TextStylePopup(Context cxt) {
        super(cxt);
    }

    @Override
    public View createContentView() {
        viewBinding = PopupTextStyleBinding.inflate(LayoutInflater.from(context));
        return viewBinding.getRoot();
    }

    public void show(View view, NoteFontStyle style, IOnClickCallback callback) {
        // callback is also captured by the dismiss listener, while clickCallback receives font-row
        // taps. The same object therefore gets a NoteFontStyle on commit and a String on a font
        // tap.
        clickCallback = callback;
        this.style = style;
        // a popup shown again starts afresh: not cancelled, not applied to all, unchanged
        cancelled = applyAll = changed = false;
        // showAtAnchor can leave popupWindow null, and then nothing below is bound.
        super.showAtAnchor(view);
        if (popupWindow == null)
            return;
        // Alignment is reset to left on every show.
        this.style.align = "left";
        viewBinding.toolbar.rteBold.setSelected(this.style.isBold);
        viewBinding.toolbar.rteItalic.setSelected(this.style.isItalic);
        viewBinding.toolbar.rteUnderline.setSelected(this.style.isUnderline);
        viewBinding.toolbar.imgThrough.setSelected(this.style.isThrough);
        viewBinding.toolbar.fontSizeEdit.setText(this.style.fontSize + "");

        // Posted so the check runs after the list has been laid out and has a real height.
        viewBinding.lvFonts.post(new Runnable() {
            @Override
            public void run() {
                // the font list takes at most 40% of the screen height
                int maxHeight = (int) (0.4f * context.getResources().getDisplayMetrics().heightPixels);
                // Example: on a 2000 px tall screen the cap is 800 px, and a list 900 px tall is
                // shrunk to 800.
                if (viewBinding.lvFonts.getHeight() > maxHeight) {
                    viewBinding.lvFonts.getLayoutParams().height = maxHeight;
                }
            }
        });

        // Shows the check on the swatch that matches the style's background color and attaches
        // toggle listeners to the swatches.
        restoreChecks();

        // Without a folder the label keeps its layout text. Folder id 1 gets the all-categories
        // text; any other id gets the current-category text followed by the folder name.
        if (style.folder != null) {
            if (style.folder.folderId == 1) {
                viewBinding.tvApplyAll.setText(R.string.apply_to_all_category);
            } else {
                viewBinding.tvApplyAll.setText(getString(R.string.apply_to_current_category) + style.folder.folderName);
            }
        }

        // The icon shows the new state, and an event is logged only when turning the toggle on
        // with a folder set; applyAll flips last.
        viewBinding.llApplyAll.setOnClickListener(v->{
            if (applyAll)
                viewBinding.ivApplyAll.setImageResource(R.mipmap.ic_radio_normal);
            else {
                viewBinding.ivApplyAll.setImageResource(R.mipmap.ic_small_checked);
                if (this.style.folder != null) {
                    if (this.style.folder.isAllFolder()) {
                        EventLogger.logEvent("TEXT_CHANGED_APPLY_ALL");
                    } else {
                        EventLogger.logEvent("TEXT_CHANGED_APPLY_CURRENT_CAT");
                    }
                }
            }
            applyAll = !applyAll;
        });

        // OK only dismisses; dismissing the popup (OK or a tap outside) applies the style below
        viewBinding.tvOk.setOnClickListener(v -> dismiss());

        // cancelled must be set before dismiss(), because dismissing runs the dismiss listener
        // below, which returns early on it.
        viewBinding.tvCancel.setOnClickListener(v->{
            cancelled = true;
            dismiss();
        });

        // The default entry starts checked and each font tap checks exactly one entry, so the loop
        // finds one entry and commits once.
        getPopupWindow().setOnDismissListener(() -> {
            if (cancelled)
                return;
            for (NoteFontStyle fstyle : fonts) {
                if (fstyle.isChecked) {
                    this.style.isApplyAll = applyAll;
                    this.style.fontPath = fstyle.fontPath;
                    this.style.fontName = fstyle.fontName;
                    this.style.fontSize = Utility.getSafeInt32(viewBinding.toolbar.fontSizeEdit.getText().toString());
                    // The style is saved before the callback receives it.
                    SerializableObject.writeSerializable(this.style, SerializableObject.SERIALIZABLE_FONT_SUBFIX);
                    callback.onClick(this.style);
                    // A bold style counts as changed even if bold was not toggled during this
                    // showing.
                    if (this.style.isBold) changed = true;
                    if (changed) {
                        // The tip is shown at most twice in total: a stored count of 0 or 1 shows
                        // the toast and increments the count, and 2 skips it.
                        int pressToHighTimes = SPUtils.getInstance().getInt(PrefKeys.pressToHighTipsTimes, 0);
                        if (pressToHighTimes < 2) {
                            Utility.toastMakeSuccess(context, getString(R.string.long_press_high));
                            SPUtils.getInstance().put(PrefKeys.pressToHighTipsTimes, pressToHighTimes + 1);
                        }
                    }
                    break;
                }
            }
        });

        // Each of the four style toggles flips its flag on style and mirrors it in the button's
        // selected state.
        viewBinding.toolbar.rteBold.setOnClickListener(v->{
            this.style.isBold = !this.style.isBold;
            viewBinding.toolbar.rteBold.setSelected(this.style.isBold);
        });

        viewBinding.toolbar.rteItalic.setOnClickListener(v->{
            this.style.isItalic = !this.style.isItalic;
            viewBinding.toolbar.rteItalic.setSelected(this.style.isItalic);
        });

        viewBinding.toolbar.rteUnderline.setOnClickListener(v->{
            this.style.isUnderline = !this.style.isUnderline;
            viewBinding.toolbar.rteUnderline.setSelected(this.style.isUnderline);
        });

        viewBinding.toolbar.imgThrough.setOnClickListener(v->{
            this.style.isThrough = !this.style.isThrough;
            viewBinding.toolbar.imgThrough.setSelected(this.style.isThrough);
        });

        // Alignment switches between left and center; any value other than center becomes center.
        viewBinding.toolbar.imgAlign.setOnClickListener(v->{
            if ("center".equals(this.style.align))
                this.style.align = "left";
            else
                this.style.align = "center";
            viewBinding.toolbar.imgAlign.setSelected("center".equals(this.style.align));
        });

        // Both pickers write the chosen color into style through their callbacks. Only the font
        // color callback also sets changed and tints the icon.
        viewBinding.toolbar.imgBackgroundColor.setOnClickListener(v-> DialogLauncher.showColorPickerDialog(context, 2, new FontBgColorCallback(this)));

        viewBinding.toolbar.rteFontColor.setOnClickListener(v->DialogLauncher.showColorPickerDialog(context, 1, new FontColorCallback(this)));

        viewBinding.toolbar.tvReduce.setOnClickListener(v->{
            // Minus stops at 4: a field showing 5 becomes 4, and 4 stays 4. Plus below has no
            // upper limit.
            int size = Utility.getSafeInt32(viewBinding.toolbar.fontSizeEdit.getText()) - 1;
            if (size < 4)
                size = 4;
            viewBinding.toolbar.fontSizeEdit.setText(size + "");
        });

        // Added after the initial size text is set in this call. Later edits, including the plus
        // and minus buttons, log an event and set changed.
        viewBinding.toolbar.fontSizeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                EventLogger.logEvent("TEXT_CHANGED_FONTSIZE");
                changed = true;
            }
        });

        viewBinding.toolbar.tvAdd.setOnClickListener(v->{
            int size = Utility.getSafeInt32(viewBinding.toolbar.fontSizeEdit.getText()) + 1;
            viewBinding.toolbar.fontSizeEdit.setText(size + "");
        });

        // the system default font followed by the fonts bundled in assets/font
        try {
            // Cleared so that showing the popup again does not duplicate entries.
            fonts.clear();
            NoteFontStyle defaultFont = new NoteFontStyle();
            defaultFont.fontName = "Default System";
            defaultFont.fontPath = "";
            defaultFont.isChecked = true;
            fonts.add(defaultFont);
            SPUtils.getInstance().getString(PrefKeys.fontPathKey);
            // An asset is checked when "font/" plus its file name equals the style's fontPath, and
            // the default is then unchecked. Example: path "font/a.ttf" with asset "a.ttf" checks
            // that entry. With no match the default stays checked.
            String[] fontArray = context.getAssets().list("font");
            for (String file : fontArray) {
                NoteFontStyle fstyle = new NoteFontStyle();
                fstyle.fontName = Utility.getLastFileName(file, false);
                fstyle.fontPath = "font/" + file;
                String notePath = Utility.getSafeString(this.style.fontPath);
                if (notePath.equals(fstyle.fontPath)) {
                    defaultFont.isChecked = false;
                    fstyle.isChecked = true;
                }
                fonts.add(fstyle);
            }
        } catch (Exception exp) {}

        // The adapter is set only after the font list is built.
        fontAdapter = new FontListAdapter(context);
        viewBinding.lvFonts.setAdapter(fontAdapter);
    }

    /**
     * A swatch is a LinearLayout whose first child is a CardView, whose first child is the check
     * mark; only views with this shape get a listener. A check is shown where the card color
     * exactly equals style.backgroundColor, and other checks are left unchanged.
     */
    private void restoreChecks() {
        for (int i=0; i<viewBinding.llColors.getChildCount(); i++) {
            if (viewBinding.llColors.getChildAt(i) instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) viewBinding.llColors.getChildAt(i);
                if (layout.getChildCount() > 0 && layout.getChildAt(0) instanceof CardView) {
                    CardView cardView = (CardView) layout.getChildAt(0);
                    if (cardView.getCardBackgroundColor().getDefaultColor() == style.backgroundColor) {
                        View check = cardView.getChildAt(0);
                        check.setVisibility(View.VISIBLE);
                    }
                    layout.setOnClickListener(createCheckListener());
                }
            }
        }
    }

    /**
     * Clears every other check and then toggles this swatch. Tapping a checked swatch resets the
     * background color to 0; tapping an unchecked one sets it to the card's color.
     */
    private View.OnClickListener createCheckListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uncheckOthers(view);

                LinearLayout cardLayout = (LinearLayout) view;
                CardView card = (CardView) cardLayout.getChildAt(0);
                View check = card.getChildAt(0);
                if (check.getVisibility() == View.VISIBLE) {
                    check.setVisibility(View.INVISIBLE);
                    style.backgroundColor = 0x0;
                } else {
                    check.setVisibility(View.VISIBLE);
                    style.backgroundColor = card.getCardBackgroundColor().getDefaultColor();
                }
            }
        };
    }

    private void uncheckOthers(View targetView) {
        for (int i=0; i<viewBinding.llColors.getChildCount(); i++) {
            if (viewBinding.llColors.getChildAt(i) instanceof LinearLayout) {
                LinearLayout cardLayout = (LinearLayout) viewBinding.llColors.getChildAt(i);
                // Compared by reference so the tapped swatch keeps its check state, which the
                // caller then toggles.
                if (cardLayout != targetView) {
                    if (cardLayout.getChildCount() > 0 && cardLayout.getChildAt(0) instanceof CardView) {
                        CardView card = (CardView) cardLayout.getChildAt(0);
                        View check = card.getChildAt(0);
                        check.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Draws one row per entry in fonts, reading the outer list directly by position.
     */
    class FontListAdapter extends BaseNewAdapter {

        public FontListAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return fonts.size();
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
            NoteFontStyle info = fonts.get(position);
            View view = null;
            if (convertView == null)
                view = convertView = getView(R.layout.item_font);
            else
                view = convertView;
            TextView fontText = view.findViewById(R.id.tv_font);
            // The selected state marks the checked font and is set again on every redraw.
            fontText.setSelected(info.isChecked);
            // The default entry has an empty path and shows the default typeface (a reused row may carry a font).
            if (!Utility.isNullOrEmpty(info.fontPath))
                fontText.setTypeface(Typeface.createFromAsset(mCtx.getAssets(), info.fontPath));
            else
                fontText.setTypeface(Typeface.DEFAULT);
            fontText.setTag(info);
            // Checks only this entry and redraws, then commits at once: style gets the font's path
            // and name and is serialized, and clickCallback receives the path string.
            fontText.setOnClickListener(v->{
                EventLogger.logEvent("TEXT_CHANGED_FONTSTYLE");
                for (NoteFontStyle fstyle : fonts)
                    fstyle.isChecked = false;
                NoteFontStyle fstyle = (NoteFontStyle) v.getTag();
                fstyle.isChecked = true;
                fontAdapter.notifyDataSetChanged();
                NoteFontStyle ref = TextStylePopup.this.style;
                ref.fontPath = fstyle.fontPath;
                ref.fontName = fstyle.fontName;
                SerializableObject.writeSerializable(ref, SerializableObject.SERIALIZABLE_FONT_SUBFIX);
                if (clickCallback != null)
                    clickCallback.onClick(fstyle.fontPath);
            });
            return view;
        }
    }
}
