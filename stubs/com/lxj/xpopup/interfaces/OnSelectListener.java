// Stand-in for XPopup (not served): the listener told which list item was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
