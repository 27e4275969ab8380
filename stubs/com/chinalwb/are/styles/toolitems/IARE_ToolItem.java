// Stand-in for the chinalwb rich-text editor (not served): one item of a tool bar, with its button view.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public interface IARE_ToolItem {
    View getView(Context context);

    void setToolbar(IARE_Toolbar toolbar);
}
