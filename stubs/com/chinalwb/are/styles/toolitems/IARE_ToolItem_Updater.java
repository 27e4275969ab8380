// Stand-in for the chinalwb rich-text editor (not served): told when a style is switched on or off.
package com.chinalwb.are.styles.toolitems;

public interface IARE_ToolItem_Updater {
    void onCheckStatusUpdate(boolean checked);
}
