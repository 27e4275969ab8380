/*
 * Receives a font color pick, marks the owning TextStylePopup as changed, stores the color in its
 * style, and tints the toolbar's font color icon with it.
 */
package com.jaltavel.v1.view;

import android.content.res.ColorStateList;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.ItemEntry;

class FontColorCallback implements IOnClickCallback {
    final TextStylePopup owner;

    FontColorCallback(TextStylePopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(Object v) {
        // Setting changed makes this pick count toward the long-press tip that the popup shows
        // when it is dismissed.
        owner.changed = true;
        EventLogger.logEvent("TEXT_CHANGED_FONTCOLOR");
        ItemEntry color = (ItemEntry) v;
        owner.style.fontColor = color.count;
        owner.viewBinding.toolbar.rteFontColor.setImageTintList(ColorStateList.valueOf(color.count));
    }
}
