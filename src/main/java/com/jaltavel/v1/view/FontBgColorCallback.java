/*
 * Receives a background color pick, logs it, and stores the color in the owning TextStylePopup's
 * style.
 */
package com.jaltavel.v1.view;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.ItemEntry;

class FontBgColorCallback implements IOnClickCallback {
    final TextStylePopup owner;

    FontBgColorCallback(TextStylePopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(Object v) {
        EventLogger.logEvent("TEXT_CHANGED_FONTBGCOLOR");
        // The picked value must be an ItemEntry whose count field holds the color; any other type
        // fails the cast.
        ItemEntry color = (ItemEntry) v;
        owner.style.backgroundColor = color.count;
    }
}
