// Stand-in for XPopup (not served): the popup animations that the callers name.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop(android.R.style.Animation_Dialog);

    public final int style;

    PopupAnimation(int style) {
        this.style = style;
    }
}
