// Stand-in for the chinalwb rich-text editor (not served): the updater of a tool item, which the app never gives.
package com.chinalwb.are.styles.toolitems;

public interface IARE_ToolItem_Updater {
}
